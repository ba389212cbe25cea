package velroren.newstoryplanner.story;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Plain POJO mapped by Jackson.
 */
public class StoryPlanRecord {
    /**
     * Arrives in JSON under the key "Id".
     */
    @JsonProperty("Id")
    public String recordId;

    // Text (H) fields
    @JsonProperty("H1") public String summaryText;
    @JsonProperty("H2") public String notesText;
    @JsonProperty("H3") public String tagText;
    @JsonProperty("H4") public String imageUrl;
    @JsonProperty("H5") public String authorName;
    @JsonProperty("H6") public String hookSixth;
    @JsonProperty("H7") public String updatedAt;
    @JsonProperty("H8") public String deletedAt;
    @JsonProperty("H9") public String shareLink;
    @JsonProperty("H10") public String exportPath;

    // Text (E) fields
    @JsonProperty("E1") public String premise;
    @JsonProperty("E2") public String logline;
    @JsonProperty("E3") public String heroName;
    @JsonProperty("E4") public String villainName;
    @JsonProperty("E5") public String setting;
    @JsonProperty("E6") public String goal;
    @JsonProperty("E7") public String obstacle;
    @JsonProperty("E8") public String mentor;
    @JsonProperty("E9") public String twist;
    @JsonProperty("E10") public String resolution;

    // Integer (T) fields
    @JsonProperty("T1") public int targetWords;
    @JsonProperty("T2") public int minWords;
    @JsonProperty("T3") public int sceneNumber;
    @JsonProperty("T4") public int actNumber;
    @JsonProperty("T5") public int chapterNumber;
    @JsonProperty("T6") public int sortIndex;
    @JsonProperty("T7") public int colorIndex;
    @JsonProperty("T8") public int iconIndex;
    @JsonProperty("T9") public int priority;
    @JsonProperty("T10") public int version;

    /**
     * Jackson needs this no-argument constructor to create instances during reading.
     */
    public StoryPlanRecord() {}

    /**
     * Sets only the id; every other field keeps its default of null or 0.
     */
    public StoryPlanRecord(String id) {
        this.recordId = id;
    }
}
