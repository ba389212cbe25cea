/*
 * Checks that every paired conversion in PlannerStateCopier loses no field. Each of the eight
 * template tab types is converted to a StoryPlanRecord, and the structure type to a CharacterDto.
 * That object is written to a JSON string with Jackson, read back into its class and converted
 * back. roundTrip first gives each unset String and int field its own value, so any field that is
 * dropped, defaulted or swapped on the way fails the test with its class and field name.
 */
package velroren.newstoryplanner;

import static org.junit.Assert.assertEquals;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.function.Function;

import org.junit.Test;

import velroren.newstoryplanner.story.CharacterDto;
import velroren.newstoryplanner.story.PlannerEvent;
import velroren.newstoryplanner.story.PlannerNote;
import velroren.newstoryplanner.story.Story;
import velroren.newstoryplanner.story.StoryChapter;
import velroren.newstoryplanner.story.StoryChapter2;
import velroren.newstoryplanner.story.StoryCharacter;
import velroren.newstoryplanner.story.StoryPlan;
import velroren.newstoryplanner.story.StoryPlanRecord;
import velroren.newstoryplanner.story.StoryScene;
import velroren.newstoryplanner.story.StoryScene2;

/**
 * A template tab or structure copied to its shared record, through JSON as the share screen sends
 * it, and back keeps every slot.
 */
public class PlannerStateCopierTest {
    /**
     * A mapper with default settings, so the record classes must write and read back through
     * Jackson's default rules.
     */
    private static final ObjectMapper JSON = new ObjectMapper();

    @Test
    public void everyTabKindSurvivesTheRoundTrip() throws Exception {
        // Each source is built with only its constructor argument; roundTrip fills the remaining
        // String and int fields.
        tab(new Story("s"), PlannerStateCopier::fromStory, PlannerStateCopier::toStory);
        tab(new StoryChapter("t"), PlannerStateCopier::fromStoryChapter, PlannerStateCopier::toStoryChapter);
        tab(new StoryScene("u"), PlannerStateCopier::fromStoryScene, PlannerStateCopier::toStoryScene);
        tab(new StoryChapter2("v"), PlannerStateCopier::fromStoryChapter2, PlannerStateCopier::toStoryChapter2);
        tab(new StoryScene2("w"), PlannerStateCopier::fromStoryScene2, PlannerStateCopier::toStoryScene2);
        tab(new PlannerNote("x"), PlannerStateCopier::fromPlannerNote, PlannerStateCopier::toPlannerNote);
        tab(new PlannerEvent("y"), PlannerStateCopier::fromPlannerEvent, PlannerStateCopier::toPlannerEvent);
        tab(new StoryPlan("z"), PlannerStateCopier::fromStoryPlan, PlannerStateCopier::toStoryPlan);
    }

    @Test
    public void theStructureSurvivesTheRoundTrip() throws Exception {
        // The structure goes through CharacterDto rather than StoryPlanRecord, so it calls
        // roundTrip directly with that class.
        roundTrip(new StoryCharacter("c"), PlannerStateCopier::toCharacterDto,
                PlannerStateCopier::toStoryCharacter, CharacterDto.class);
    }

    /**
     * Fixes StoryPlanRecord as the JSON target, since all eight tab conversions share that record
     * type.
     */
    private static <T> void tab(T source, Function<T, StoryPlanRecord> out,
            Function<StoryPlanRecord, T> in) throws Exception {
        roundTrip(source, out, in, StoryPlanRecord.class);
    }

    /**
     * Fills every field the constructor leaves unset with a value no other field holds, copies the
     * object out, through JSON and back in, and compares every field.
     */
    private static <T, D> void roundTrip(T source, Function<T, D> out, Function<D, T> in,
            Class<D> dtoClass) throws Exception {
        // n runs across all fields of the object, so no two filled values are equal: Strings get
        // name-n and ints get 100+n, e.g. a third filled field of type int gets 103. Distinct
        // values are what make two swapped fields fail.
        int n = 1;
        for (Field field : fields(source)) {
            // Only null Strings and zero ints are filled, so the constructor's argument and any
            // non-default values stay as they are; fields of other types are compared with
            // whatever they hold.
            if (field.getType() == String.class && field.get(source) == null) {
                field.set(source, field.getName() + "-" + n++);
            } else if (field.getType() == int.class && field.getInt(source) == 0) {
                field.setInt(source, 100 + n++);
            }
        }
        // The JSON hop copies what the share screen sends, so a field that the record cannot write
        // or read back fails here or in the comparison below.
        D dto = JSON.readValue(JSON.writeValueAsString(out.apply(source)), dtoClass);
        T copy = in.apply(dto);
        for (Field field : fields(source)) {
            // The message names the failing slot, e.g. "Story.someField".
            String slot = source.getClass().getSimpleName() + "." + field.getName();
            // The copy is read through the source's fields, which works because the in function
            // returns the same type T.
            assertEquals(slot, field.get(source), field.get(copy));
        }
    }

    private static Field[] fields(Object object) {
        // Only fields declared on the class itself: inherited fields are neither filled nor
        // compared. setAccessible opens private fields for the get and set calls above.
        Field[] fields = object.getClass().getDeclaredFields();
        for (Field field : fields) {
            field.setAccessible(true);
        }
        // Static fields are dropped so that constants are not overwritten or compared.
        return Arrays.stream(fields).filter(f -> !Modifier.isStatic(f.getModifiers()))
                .toArray(Field[]::new);
    }
}
