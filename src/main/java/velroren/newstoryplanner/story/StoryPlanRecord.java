/*
 * Carries one story plan record as plain public fields that Jackson maps to and from JSON under
 * the short keys Id, H1 to H10, E1 to E10 and T1 to T10. Keys missing from the JSON leave strings
 * null and ints 0.
 */
package velroren.newstoryplanner.story;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Plain POJO mapped by Jackson.
 */
public class StoryPlanRecord {
    /**
     * The JSON key is Id while the Java field is id; renaming the field leaves the key unchanged.
     */
    @JsonProperty("Id")
    public String id;

    // Text (H) fields
    @JsonProperty("H1") public String title;
    @JsonProperty("H2") public String subtitle;
    @JsonProperty("H3") public String author;
    @JsonProperty("H4") public String theme;
    @JsonProperty("H5") public String place;
    @JsonProperty("H6") public String time;
    @JsonProperty("H7") public String status;
    @JsonProperty("H8") public String category;
    @JsonProperty("H9") public String tags;
    @JsonProperty("H10") public String published;

    // Text (E) fields
    @JsonProperty("E1") public String text1;
    @JsonProperty("E2") public String text2;
    @JsonProperty("E3") public String text3;
    @JsonProperty("E4") public String text4;
    @JsonProperty("E5") public String text5;
    @JsonProperty("E6") public String text6;
    @JsonProperty("E7") public String text7;
    @JsonProperty("E8") public String text8;
    @JsonProperty("E9") public String text9;
    @JsonProperty("E10") public String text10;

    // Integer (T) fields
    @JsonProperty("T1") public int priority;
    /**
     * T fields are primitive ints, so an absent value reads as 0 rather than null.
     */
    @JsonProperty("T2") public int number1;
    @JsonProperty("T3") public int number2;
    @JsonProperty("T4") public int number3;
    @JsonProperty("T5") public int number4;
    @JsonProperty("T6") public int number5;
    @JsonProperty("T7") public int number6;
    @JsonProperty("T8") public int number7;
    @JsonProperty("T9") public int number8;
    @JsonProperty("T10") public int tagCount;

    /**
     * Jackson uses this no-argument constructor to create the object before filling its fields.
     */
    public StoryPlanRecord() {}

    public StoryPlanRecord(String id) {
        this.id = id;
    }
}
