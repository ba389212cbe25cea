/*
 * JSON transfer shape for a character, with Jackson binding short keys to public fields: T1 to T8
 * to eight strings, N1 to N8 to eight ints, NT to tagCount, and Id to id.
 */
package velroren.newstoryplanner.story;

import com.fasterxml.jackson.annotation.JsonProperty;

public class CharacterDto  {
    @JsonProperty("Id")
    public String id;
    @JsonProperty("T1")
    public String text1;
    @JsonProperty("T2")
    public String text2;
    @JsonProperty("T3")
    public String text3;
    @JsonProperty("T4")
    public String text4;
    @JsonProperty("T5")
    public String text5;
    @JsonProperty("T6")
    public String text6;
    @JsonProperty("T7")
    public String text7;
    @JsonProperty("T8")
    public String text8;
    @JsonProperty("NT")
    public int tagCount;
    @JsonProperty("N1")
    public int number1;
    @JsonProperty("N2")
    public int  number2;
    @JsonProperty("N3")
    public int number3;
    @JsonProperty("N4")
    public int number4;
    @JsonProperty("N5")
    public int number5;
    @JsonProperty("N6")
    public int number6;
    @JsonProperty("N7")
    public int  number7;
    @JsonProperty("N8")
    public int number8;

    /**
     * Jackson needs this no-arg constructor to build the object before filling its fields; keys
     * absent from the JSON leave strings null and ints at 0.
     */
    public CharacterDto() {
    }

    public CharacterDto(String id) {
        this.id = id;
    }
}
