/*
 * JSON transfer shape for an item whose public fields Jackson binds to two-letter keys, such as Nm
 * for name and Lk for likeCount; missing int keys stay 0.
 */
package velroren.newstoryplanner.story;

import com.fasterxml.jackson.annotation.JsonProperty;

public class ItemDto {
    @JsonProperty("Id")
    public String id;
    @JsonProperty("Tp")
    public String type;
    @JsonProperty("Nm")
    public String name;
    @JsonProperty("Ds")
    public String description;
    @JsonProperty("Rc")
    public int ratingCount;
    @JsonProperty("Lk")
    public int likeCount;
    @JsonProperty("Lg")
    public String language;

    public ItemDto() {
    }

    public ItemDto(String id) {
        this.id = id;
    }
}
