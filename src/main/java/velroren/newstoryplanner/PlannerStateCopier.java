/*
 * Converts between the planner's model objects and two flat carriers, CharacterDto and
 * StoryPlanRecord, and also copies a Chapter one way into an ItemDto. Each StoryPlanRecord
 * conversion moves thirty slots: ten named slots (title through published), priority, number1 to
 * number8, tagCount, and text1 to text10. Each slot maps to one property of the target, and a
 * matching from method writes the same properties back into the same slots. The methods are
 * static, keep no state and can be called in any order, and each one builds a new target object
 * and fills it. The property held by each slot differs from type to type, so the to and from
 * methods for one type have to be edited together.
 */
package velroren.newstoryplanner;

import velroren.newstoryplanner.story.Chapter;
import velroren.newstoryplanner.story.CharacterDto;
import velroren.newstoryplanner.story.ItemDto;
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

// Field-by-field copy helpers between the planner's model classes and their plain records.
public class PlannerStateCopier {

    // Copies a Chapter into an ItemDto.
    public static ItemDto toItemDto(Chapter source) {
        // A null source throws NullPointerException here, when getId() is called, before any field
        // is set. The id goes through the constructor, and the other three values are assigned
        // directly as public fields.
        ItemDto snapshot = new ItemDto(source.getId());
        // The names cross over. The chapter's summary fills name, its title fills description and
        // its notes fill type, so a chapter titled "Arrival" with summary "Ship lands" yields name
        // "Ship lands" and description "Arrival".
        snapshot.name = source.getSummary();
        snapshot.description = source.getTitle();
        snapshot.type = source.getNotes();
        // No method in this class turns an ItemDto back into a Chapter, so this copy only runs one
        // way.
        return snapshot;
    }

    // Copies a CharacterDto into a StoryCharacter.
    public static StoryCharacter toStoryCharacter(CharacterDto source) {
        // The DTO's generic slots carry the character stats. tagCount holds strength, number1 to
        // number8 hold agility through level, and text1 to text8 hold nickname through backstory.
        // toCharacterDto reads them back in the same order, so the two methods are inverses.
        StoryCharacter record = new StoryCharacter(source.id);
        record.setStrength(source.tagCount);
        // number1 to number8 fill the setters in a fixed order, so a DTO with number1 7 and
        // number8 3 produces agility 7 and level 3.
        record.setAgility(source.number1);
        record.setIntelligence(source.number2);
        record.setCharisma(source.number3);
        record.setLuck(source.number4);
        record.setHealth(source.number5);
        record.setMana(source.number6);
        record.setStamina(source.number7);
        record.setLevel(source.number8);
        // The text slots come after the numeric ones. For example, text1 "Red" becomes the
        // nickname and text8 "Exiled" becomes the backstory.
        record.setNickname(source.text1);
        record.setBiography(source.text2);
        record.setAppearance(source.text3);
        record.setPersonality(source.text4);
        record.setGoal(source.text5);
        record.setFear(source.text6);
        record.setMotivation(source.text7);
        record.setBackstory(source.text8);
        // The returned record gets only the id and the seventeen values set above. Anything else
        // on StoryCharacter keeps whatever its constructor sets.
        return record;
    }

    // Copies a StoryCharacter back into a CharacterDto.
    public static CharacterDto toCharacterDto(StoryCharacter source) {
        // This mirrors toStoryCharacter line for line. Changing a pairing in one method requires the
        // same change in the other.
        CharacterDto data = new CharacterDto(source.getId());
        // A character with strength 14 gets tagCount 14, and toStoryCharacter turns that back into
        // strength 14.
        data.tagCount = source.getStrength();
        data.number1 = source.getAgility();
        data.number2 = source.getIntelligence();
        data.number3 = source.getCharisma();
        data.number4 = source.getLuck();
        data.number5 = source.getHealth();
        data.number6 = source.getMana();
        data.number7 = source.getStamina();
        data.number8 = source.getLevel();
        // The texts go back in the same order they were read, from nickname in text1 to backstory
        // in text8.
        data.text1 = source.getNickname();
        data.text2 = source.getBiography();
        data.text3 = source.getAppearance();
        data.text4 = source.getPersonality();
        data.text5 = source.getGoal();
        data.text6 = source.getFear();
        data.text7 = source.getMotivation();
        data.text8 = source.getBackstory();
        return data;
    }

    // Copies a StoryPlanRecord into a Story.
    public static Story toStory(StoryPlanRecord source) {
        // The id goes into the constructor, and each later setter reads exactly one record slot.
        Story converted = new Story(source.id);
        // The named slots are used for other purposes. The title slot becomes the name, subtitle
        // the genre, author the setting, and published the notes. A slot's name does not tell you
        // what Story keeps in it.
        converted.setName(source.title);
        converted.setGenre(source.subtitle);
        converted.setSetting(source.author);
        converted.setPremise(source.theme);
        converted.setConflict(source.place);
        converted.setTheme(source.time);
        converted.setTone(source.status);
        converted.setPointOfView(source.category);
        converted.setEnding(source.tags);
        converted.setNotes(source.published);
        // priority maps to pages here. Story's own priority comes from number5 below.
        converted.setPages(source.priority);
        // number1 to number4 hold the four counts (words, chapters, scenes, characters), and
        // number6 to number8 hold progress, rating and duration.
        converted.setWordCount(source.number1);
        converted.setChapterCount(source.number2);
        converted.setSceneCount(source.number3);
        converted.setCharacterCount(source.number4);
        converted.setPriority(source.number5);
        converted.setProgress(source.number6);
        converted.setRating(source.number7);
        converted.setDuration(source.number8);
        // tagCount carries the difficulty, so a record with tagCount 3 gives a Story with
        // difficulty 3.
        converted.setDifficulty(source.tagCount);
        // text1 to text10 run prologue, epilogue, outline, hook, twist, climax, resolution, mood,
        // logline, tagline. fromStory writes them back in the same order.
        converted.setPrologue(source.text1);
        converted.setEpilogue(source.text2);
        converted.setOutline(source.text3);
        converted.setHook(source.text4);
        converted.setTwist(source.text5);
        converted.setClimax(source.text6);
        converted.setResolution(source.text7);
        converted.setMood(source.text8);
        converted.setLogline(source.text9);
        converted.setTagline(source.text10);
        return converted;
    }

    // Copies a StoryPlanRecord into a StoryChapter.
    public static StoryChapter toStoryChapter(StoryPlanRecord source) {
        // The chapter layout uses the same slots as toStory but different meanings, so a record
        // written by fromStory is not meant to be read here.
        StoryChapter converted = new StoryChapter(source.id);
        // The title slot fills label and the author slot fills body, while the chapter's own title
        // arrives later from text7.
        converted.setLabel(source.title);
        converted.setTag(source.subtitle);
        converted.setBody(source.author);
        converted.setPlot(source.theme);
        converted.setOutline(source.place);
        converted.setSetting(source.time);
        converted.setMood(source.status);
        converted.setConflict(source.category);
        converted.setTheme(source.tags);
        converted.setGoal(source.published);
        // priority sets weight here, whereas toStory puts the same slot into pages.
        converted.setWeight(source.priority);
        converted.setRank(source.number1);
        converted.setDuration(source.number2);
        converted.setOrder(source.number3);
        converted.setWordCount(source.number4);
        converted.setIndex(source.number5);
        // A record with number6 12 and number8 30 gives a chapter on page number 12 that is 30
        // pages long.
        converted.setPageNumber(source.number6);
        converted.setProgress(source.number7);
        converted.setPages(source.number8);
        // tagCount holds the phase here, while in the scene layout (toStoryScene) it holds the
        // revision.
        converted.setPhase(source.tagCount);
        converted.setCharacter(source.text1);
        converted.setSubplot(source.text2);
        converted.setTwist(source.text3);
        converted.setHook(source.text4);
        converted.setEnding(source.text5);
        converted.setClimax(source.text6);
        // text7 holds the chapter's own title, so it and the label taken from the title slot are
        // two separate values.
        converted.setTitle(source.text7);
        converted.setSummary(source.text8);
        converted.setSubtitle(source.text9);
        converted.setDescription(source.text10);
        return converted;
    }

    // Copies a StoryPlanRecord into a StoryScene.
    public static StoryScene toStoryScene(StoryPlanRecord source) {
        // The scene layout matches toStoryChapter only up to the subtitle slot. After that, most
        // slots hold different properties.
        StoryScene converted = new StoryScene(source.id);
        converted.setLabel(source.title);
        converted.setTag(source.subtitle);
        // Here the author slot holds the plot, but in toStoryChapter it holds the body. Reading a
        // chapter record through this method therefore shifts the meanings.
        converted.setPlot(source.author);
        converted.setOutline(source.theme);
        converted.setSetting(source.place);
        converted.setMood(source.time);
        converted.setConflict(source.status);
        converted.setTheme(source.category);
        converted.setGoal(source.tags);
        // published fills arc, a property the chapter layout does not have, and in the chapter
        // layout that slot holds the goal.
        converted.setArc(source.published);
        converted.setWeight(source.priority);
        converted.setRank(source.number1);
        converted.setDuration(source.number2);
        converted.setOrder(source.number3);
        converted.setWordCount(source.number4);
        converted.setIndex(source.number5);
        converted.setProgress(source.number6);
        converted.setPages(source.number7);
        // For example, a record with number8 2 and tagCount 5 gives a scene in phase 2 at revision
        // 5.
        converted.setPhase(source.number8);
        converted.setRevision(source.tagCount);
        converted.setCharacter(source.text1);
        converted.setSubplot(source.text2);
        converted.setTwist(source.text3);
        converted.setHook(source.text4);
        converted.setClimax(source.text5);
        // text6 holds the intro and text7 the heading, where the chapter layout keeps the climax
        // in text6 and the title in text7.
        converted.setIntro(source.text6);
        converted.setHeading(source.text7);
        converted.setSubtitle(source.text8);
        converted.setLocation(source.text9);
        converted.setDescription(source.text10);
        return converted;
    }

    // Copies a StoryPlanRecord into a StoryChapter2.
    public static StoryChapter2 toStoryChapter2(StoryPlanRecord source) {
        // StoryChapter2 and StoryScene2 use exactly the same slot layout (toStoryChapter2 and toStoryScene2).
        // A record written from one can be read as the other field for field.
        StoryChapter2 converted = new StoryChapter2(source.id);
        // The title slot fills name and the author slot fills label, the reverse of
        // toStoryChapter, where the title slot fills label.
        converted.setName(source.title);
        converted.setTag(source.subtitle);
        converted.setLabel(source.author);
        converted.setText(source.theme);
        converted.setCaption(source.place);
        converted.setAlias(source.time);
        converted.setKind(source.status);
        converted.setStatus(source.category);
        // The record's tags slot holds the category, and the record's category slot holds the
        // status.
        converted.setCategory(source.tags);
        converted.setDetail(source.published);
        // priority fills position, and the object's own priority comes from number6 further down.
        converted.setPosition(source.priority);
        converted.setDepth(source.number1);
        converted.setOrder(source.number2);
        converted.setCount(source.number3);
        converted.setLevel(source.number4);
        converted.setRank(source.number5);
        converted.setPriority(source.number6);
        converted.setWeight(source.number7);
        converted.setLength(source.number8);
        // tagCount fills index, while rank comes from number5 and level from number4.
        converted.setIndex(source.tagCount);
        // text1 carries the content and text10 the subtitle, with plot, description, theme, genre,
        // summary, notes, location and heading in between.
        converted.setContent(source.text1);
        converted.setPlot(source.text2);
        converted.setDescription(source.text3);
        converted.setTheme(source.text4);
        converted.setGenre(source.text5);
        converted.setSummary(source.text6);
        converted.setNotes(source.text7);
        converted.setLocation(source.text8);
        converted.setHeading(source.text9);
        converted.setSubtitle(source.text10);
        return converted;
    }

    // Copies a StoryPlanRecord into a StoryScene2.
    public static StoryScene2 toStoryScene2(StoryPlanRecord source) {
        // This pairing must stay identical to toStoryChapter2, line for line, so the two types keep a
        // shared layout.
        StoryScene2 converted = new StoryScene2(source.id);
        // For example, a record made by fromStoryChapter2 from a chapter with depth 2 has number1
        // 2, and this method turns it into a scene with depth 2.
        converted.setName(source.title);
        converted.setTag(source.subtitle);
        converted.setLabel(source.author);
        converted.setText(source.theme);
        converted.setCaption(source.place);
        converted.setAlias(source.time);
        converted.setKind(source.status);
        converted.setStatus(source.category);
        converted.setCategory(source.tags);
        converted.setDetail(source.published);
        // The numeric slots hold position, depth, order, count, level, rank, priority, weight,
        // length and index, in the same order as in toStoryChapter2.
        converted.setPosition(source.priority);
        converted.setDepth(source.number1);
        converted.setOrder(source.number2);
        converted.setCount(source.number3);
        converted.setLevel(source.number4);
        converted.setRank(source.number5);
        converted.setPriority(source.number6);
        converted.setWeight(source.number7);
        converted.setLength(source.number8);
        // tagCount supplies index here as well, so a change to that pairing has to be made in both
        // of the 2 methods.
        converted.setIndex(source.tagCount);
        converted.setContent(source.text1);
        converted.setPlot(source.text2);
        converted.setDescription(source.text3);
        converted.setTheme(source.text4);
        converted.setGenre(source.text5);
        converted.setSummary(source.text6);
        converted.setNotes(source.text7);
        converted.setLocation(source.text8);
        converted.setHeading(source.text9);
        // subtitle is the last slot read, from text10, matching the end of toStoryChapter2.
        converted.setSubtitle(source.text10);
        return converted;
    }

    // Copies a StoryPlanRecord into a PlannerNote.
    public static PlannerNote toPlannerNote(StoryPlanRecord source) {
        // PlannerNote and PlannerEvent share one layout (toPlannerNote and toPlannerEvent). The note's own
        // title is kept in text10, and the record's title slot holds the label.
        PlannerNote converted = new PlannerNote(source.id);
        // The title slot fills label and the subtitle slot fills heading, so neither one becomes
        // the note's title.
        converted.setLabel(source.title);
        converted.setHeading(source.subtitle);
        converted.setSubtitle(source.author);
        converted.setAuthor(source.theme);
        converted.setTag(source.place);
        // The time slot holds the colour and the place slot holds the tag, so these slots carry
        // display properties here and not story facts.
        converted.setColor(source.time);
        converted.setStatus(source.status);
        converted.setCategory(source.category);
        converted.setOwner(source.tags);
        converted.setReference(source.published);
        // priority fills position, and the note's own priority comes from number4.
        converted.setPosition(source.priority);
        converted.setRank(source.number1);
        converted.setCount(source.number2);
        converted.setWeight(source.number3);
        converted.setPriority(source.number4);
        converted.setDuration(source.number5);
        converted.setLevel(source.number6);
        converted.setIndex(source.number7);
        // number8 and tagCount hold start and end. For example, a note running from 5 to 9 reads
        // number8 5 and tagCount 9.
        converted.setStart(source.number8);
        converted.setEnd(source.tagCount);
        // The text slots run from comment in text1 to summary in text9, ending with the title in
        // text10.
        converted.setComment(source.text1);
        converted.setCaption(source.text2);
        converted.setExtra(source.text3);
        converted.setDetail(source.text4);
        converted.setMemo(source.text5);
        converted.setDescription(source.text6);
        converted.setNotes(source.text7);
        converted.setLocation(source.text8);
        converted.setSummary(source.text9);
        converted.setTitle(source.text10);
        return converted;
    }

    // Copies a StoryPlanRecord into a PlannerEvent.
    public static PlannerEvent toPlannerEvent(StoryPlanRecord source) {
        // This pairing must stay identical to toPlannerNote so notes and events keep a shared layout.
        PlannerEvent converted = new PlannerEvent(source.id);
        // The id goes into the PlannerEvent constructor, and every slot after it lines up with
        // toPlannerNote.
        converted.setLabel(source.title);
        converted.setHeading(source.subtitle);
        converted.setSubtitle(source.author);
        converted.setAuthor(source.theme);
        converted.setTag(source.place);
        converted.setColor(source.time);
        converted.setStatus(source.status);
        converted.setCategory(source.category);
        converted.setOwner(source.tags);
        converted.setReference(source.published);
        // Position, rank, count, weight, priority, duration, level and index fill priority and
        // number1 to number7, the same slots as for a note.
        converted.setPosition(source.priority);
        converted.setRank(source.number1);
        converted.setCount(source.number2);
        converted.setWeight(source.number3);
        converted.setPriority(source.number4);
        converted.setDuration(source.number5);
        converted.setLevel(source.number6);
        converted.setIndex(source.number7);
        // The event's start and end come from number8 and tagCount, just as for a note.
        converted.setStart(source.number8);
        converted.setEnd(source.tagCount);
        converted.setComment(source.text1);
        converted.setCaption(source.text2);
        converted.setExtra(source.text3);
        converted.setDetail(source.text4);
        converted.setMemo(source.text5);
        converted.setDescription(source.text6);
        converted.setNotes(source.text7);
        converted.setLocation(source.text8);
        converted.setSummary(source.text9);
        // The title set from text10 is the last assignment, and the event is returned with all
        // thirty slots applied.
        converted.setTitle(source.text10);
        return converted;
    }

    // Copies a StoryPlanRecord into a StoryPlan.
    public static StoryPlan toStoryPlan(StoryPlanRecord source) {
        // This plan layout has its own mapping, which is not the same as the ones for Story or
        // chapters.
        StoryPlan converted = new StoryPlan(source.id);
        // The title slot fills summary and the subtitle slot fills notes.
        converted.setSummary(source.title);
        converted.setNotes(source.subtitle);
        converted.setOutline(source.author);
        converted.setSetting(source.theme);
        converted.setHook(source.place);
        converted.setCharacter(source.time);
        converted.setConflict(source.status);
        converted.setTheme(source.category);
        converted.setPlot(source.tags);
        converted.setEnding(source.published);
        // Here priority fills priority, while toStory puts that slot into pages.
        converted.setPriority(source.priority);
        converted.setSequence(source.number1);
        converted.setChapterCount(source.number2);
        converted.setWordTarget(source.number3);
        converted.setSceneCount(source.number4);
        converted.setRating(source.number5);
        converted.setPosition(source.number6);
        converted.setProgress(source.number7);
        converted.setOrder(source.number8);
        // tagCount fills depth. For example, a record with tagCount 4 gives a plan with depth 4.
        converted.setDepth(source.tagCount);
        // text1 to text10 hold genre, tone, perspective, mood, style, location, era, tagline,
        // world and setup.
        converted.setGenre(source.text1);
        converted.setTone(source.text2);
        converted.setPerspective(source.text3);
        converted.setMood(source.text4);
        converted.setStyle(source.text5);
        converted.setLocation(source.text6);
        converted.setEra(source.text7);
        converted.setTagline(source.text8);
        converted.setWorld(source.text9);
        converted.setSetup(source.text10);
        return converted;
    }

    // Copies a Story back into a StoryPlanRecord.
    public static StoryPlanRecord fromStory(Story source) {
        // This is the exact inverse of toStory. For example, a Story whose getPages() is 120
        // yields row.priority 120, and toStory turns that back into pages 120.
        StoryPlanRecord row = new StoryPlanRecord(source.getId());
        // The named slots are filled in the same order toStory reads them, starting with the name
        // going into title.
        row.title = source.getName();
        row.subtitle = source.getGenre();
        row.author = source.getSetting();
        row.theme = source.getPremise();
        row.place = source.getConflict();
        row.time = source.getTheme();
        row.status = source.getTone();
        row.category = source.getPointOfView();
        row.tags = source.getEnding();
        row.published = source.getNotes();
        // The record's priority slot is filled from pages, not from getPriority(). getPriority()
        // goes to number5 below.
        row.priority = source.getPages();
        // The four counts go into number1 to number4, in the order toStory reads them back.
        row.number1 = source.getWordCount();
        row.number2 = source.getChapterCount();
        row.number3 = source.getSceneCount();
        row.number4 = source.getCharacterCount();
        row.number5 = source.getPriority();
        row.number6 = source.getProgress();
        row.number7 = source.getRating();
        row.number8 = source.getDuration();
        // Difficulty is stored in tagCount. For example, a Story with difficulty 3 yields tagCount
        // 3.
        row.tagCount = source.getDifficulty();
        // The text properties go into text1 to text10, starting with the prologue.
        row.text1 = source.getPrologue();
        row.text2 = source.getEpilogue();
        row.text3 = source.getOutline();
        row.text4 = source.getHook();
        row.text5 = source.getTwist();
        row.text6 = source.getClimax();
        row.text7 = source.getResolution();
        row.text8 = source.getMood();
        row.text9 = source.getLogline();
        row.text10 = source.getTagline();
        // The tagline is written to text10, the last slot, which completes the thirty assignments.
        return row;
    }

    // Copies a StoryChapter back into a StoryPlanRecord.
    public static StoryPlanRecord fromStoryChapter(StoryChapter source) {
        // This is the inverse of toStoryChapter for the thirty data slots.
        StoryPlanRecord row = new StoryPlanRecord(source.getName());
        // The id passed to the constructor above comes from getName(). The slots start here, with
        // the label going into title.
        row.title = source.getLabel();
        row.subtitle = source.getTag();
        row.author = source.getBody();
        row.theme = source.getPlot();
        row.place = source.getOutline();
        row.time = source.getSetting();
        row.status = source.getMood();
        row.category = source.getConflict();
        row.tags = source.getTheme();
        row.published = source.getGoal();
        // Weight goes back into priority, where toStoryChapter reads it.
        row.priority = source.getWeight();
        row.number1 = source.getRank();
        row.number2 = source.getDuration();
        row.number3 = source.getOrder();
        row.number4 = source.getWordCount();
        row.number5 = source.getIndex();
        // number6 carries the page number and number8 carries the page count, matching
        // toStoryChapter.
        row.number6 = source.getPageNumber();
        row.number7 = source.getProgress();
        row.number8 = source.getPages();
        // The phase goes into tagCount. For example, a chapter in phase 2 yields tagCount 2.
        row.tagCount = source.getPhase();
        // text1 to text10 receive character through description in the order toStoryChapter reads
        // them.
        row.text1 = source.getCharacter();
        row.text2 = source.getSubplot();
        row.text3 = source.getTwist();
        row.text4 = source.getHook();
        row.text5 = source.getEnding();
        row.text6 = source.getClimax();
        row.text7 = source.getTitle();
        row.text8 = source.getSummary();
        row.text9 = source.getSubtitle();
        row.text10 = source.getDescription();
        return row;
    }

    // Copies a StoryScene back into a StoryPlanRecord.
    public static StoryPlanRecord fromStoryScene(StoryScene source) {
        // This is the inverse of toStoryScene for the thirty data slots.
        StoryPlanRecord row = new StoryPlanRecord(source.getName());
        // The id passed to the constructor above comes from getName(). The label goes into title,
        // and the plot goes into author.
        row.title = source.getLabel();
        row.subtitle = source.getTag();
        row.author = source.getPlot();
        row.theme = source.getOutline();
        row.place = source.getSetting();
        row.time = source.getMood();
        row.status = source.getConflict();
        row.category = source.getTheme();
        row.tags = source.getGoal();
        row.published = source.getArc();
        // Weight goes into priority, and rank through pages fill number1 to number7.
        row.priority = source.getWeight();
        row.number1 = source.getRank();
        row.number2 = source.getDuration();
        row.number3 = source.getOrder();
        row.number4 = source.getWordCount();
        row.number5 = source.getIndex();
        row.number6 = source.getProgress();
        row.number7 = source.getPages();
        // The phase goes to number8 and the revision to tagCount, matching toStoryScene.
        row.number8 = source.getPhase();
        row.tagCount = source.getRevision();
        // text1 to text10 receive character, subplot, twist, hook, climax, intro, heading,
        // subtitle, location and description.
        row.text1 = source.getCharacter();
        row.text2 = source.getSubplot();
        row.text3 = source.getTwist();
        row.text4 = source.getHook();
        row.text5 = source.getClimax();
        row.text6 = source.getIntro();
        row.text7 = source.getHeading();
        row.text8 = source.getSubtitle();
        row.text9 = source.getLocation();
        row.text10 = source.getDescription();
        return row;
    }

    // Copies a StoryChapter2 back into a StoryPlanRecord.
    public static StoryPlanRecord fromStoryChapter2(StoryChapter2 source) {
        // This is the inverse of toStoryChapter2 for the thirty data slots.
        StoryPlanRecord row = new StoryPlanRecord(source.getTitle());
        // The id passed to the constructor above comes from getTitle(). The name goes into the
        // title slot.
        row.title = source.getName();
        row.subtitle = source.getTag();
        row.author = source.getLabel();
        row.theme = source.getText();
        row.place = source.getCaption();
        row.time = source.getAlias();
        row.status = source.getKind();
        row.category = source.getStatus();
        row.tags = source.getCategory();
        row.published = source.getDetail();
        // Position is stored in priority and the object's own priority in number6, the slots
        // toStoryChapter2 reads.
        row.priority = source.getPosition();
        row.number1 = source.getDepth();
        row.number2 = source.getOrder();
        row.number3 = source.getCount();
        row.number4 = source.getLevel();
        row.number5 = source.getRank();
        row.number6 = source.getPriority();
        row.number7 = source.getWeight();
        row.number8 = source.getLength();
        // Index goes into tagCount, so an object with index 8 yields tagCount 8.
        row.tagCount = source.getIndex();
        row.text1 = source.getContent();
        row.text2 = source.getPlot();
        row.text3 = source.getDescription();
        row.text4 = source.getTheme();
        row.text5 = source.getGenre();
        row.text6 = source.getSummary();
        row.text7 = source.getNotes();
        row.text8 = source.getLocation();
        row.text9 = source.getHeading();
        // The subtitle is written last, to text10, mirroring where toStoryChapter2 reads it.
        row.text10 = source.getSubtitle();
        return row;
    }

    // Copies a StoryScene2 back into a StoryPlanRecord.
    public static StoryPlanRecord fromStoryScene2(StoryScene2 source) {
        // This matches fromStoryChapter2 line for line, so chapter-2 and scene-2 records stay
        // interchangeable.
        StoryPlanRecord row = new StoryPlanRecord(source.getTitle());
        // The id passed to the constructor above comes from getTitle(), as in fromStoryChapter2.
        row.title = source.getName();
        row.subtitle = source.getTag();
        row.author = source.getLabel();
        row.theme = source.getText();
        row.place = source.getCaption();
        row.time = source.getAlias();
        row.status = source.getKind();
        row.category = source.getStatus();
        row.tags = source.getCategory();
        row.published = source.getDetail();
        // Position fills priority, and depth through length fill number1 to number8.
        row.priority = source.getPosition();
        row.number1 = source.getDepth();
        row.number2 = source.getOrder();
        row.number3 = source.getCount();
        row.number4 = source.getLevel();
        row.number5 = source.getRank();
        row.number6 = source.getPriority();
        row.number7 = source.getWeight();
        row.number8 = source.getLength();
        // Index goes into tagCount, the same slot a chapter-2 uses for its index.
        row.tagCount = source.getIndex();
        row.text1 = source.getContent();
        row.text2 = source.getPlot();
        row.text3 = source.getDescription();
        row.text4 = source.getTheme();
        row.text5 = source.getGenre();
        row.text6 = source.getSummary();
        row.text7 = source.getNotes();
        row.text8 = source.getLocation();
        row.text9 = source.getHeading();
        row.text10 = source.getSubtitle();
        return row;
    }

    // Copies a PlannerNote back into a StoryPlanRecord.
    public static StoryPlanRecord fromPlannerNote(PlannerNote source) {
        // This is the inverse of toPlannerNote for the thirty data slots.
        StoryPlanRecord row = new StoryPlanRecord(source.getName());
        // The id passed to the constructor above comes from getName(). The label goes into title.
        row.title = source.getLabel();
        row.subtitle = source.getHeading();
        row.author = source.getSubtitle();
        row.theme = source.getAuthor();
        row.place = source.getTag();
        // The colour goes into the time slot and the tag into the place slot.
        row.time = source.getColor();
        row.status = source.getStatus();
        row.category = source.getCategory();
        row.tags = source.getOwner();
        row.published = source.getReference();
        row.priority = source.getPosition();
        row.number1 = source.getRank();
        row.number2 = source.getCount();
        row.number3 = source.getWeight();
        row.number4 = source.getPriority();
        row.number5 = source.getDuration();
        row.number6 = source.getLevel();
        row.number7 = source.getIndex();
        row.number8 = source.getStart();
        // getEnd() is stored in tagCount, the slot toPlannerNote reads it from.
        row.tagCount = source.getEnd();
        // text1 to text8 receive comment, caption, extra, detail, memo, description, notes and
        // location.
        row.text1 = source.getComment();
        row.text2 = source.getCaption();
        row.text3 = source.getExtra();
        row.text4 = source.getDetail();
        row.text5 = source.getMemo();
        row.text6 = source.getDescription();
        row.text7 = source.getNotes();
        row.text8 = source.getLocation();
        row.text9 = source.getSummary();
        // The summary fills text9 before the title fills text10.
        row.text10 = source.getTitle();
        return row;
    }

    // Copies a PlannerEvent back into a StoryPlanRecord.
    public static StoryPlanRecord fromPlannerEvent(PlannerEvent source) {
        // This matches fromPlannerNote line for line, so note and event records stay interchangeable.
        StoryPlanRecord row = new StoryPlanRecord(source.getName());
        // The id passed to the constructor above comes from getName(), as in fromPlannerNote.
        row.title = source.getLabel();
        row.subtitle = source.getHeading();
        row.author = source.getSubtitle();
        row.theme = source.getAuthor();
        row.place = source.getTag();
        row.time = source.getColor();
        row.status = source.getStatus();
        row.category = source.getCategory();
        row.tags = source.getOwner();
        row.published = source.getReference();
        // Position goes into priority, and rank through start fill number1 to number8.
        row.priority = source.getPosition();
        row.number1 = source.getRank();
        row.number2 = source.getCount();
        row.number3 = source.getWeight();
        row.number4 = source.getPriority();
        row.number5 = source.getDuration();
        row.number6 = source.getLevel();
        row.number7 = source.getIndex();
        row.number8 = source.getStart();
        // The end goes into tagCount. For example, an event ending at 9 yields tagCount 9.
        row.tagCount = source.getEnd();
        row.text1 = source.getComment();
        row.text2 = source.getCaption();
        row.text3 = source.getExtra();
        row.text4 = source.getDetail();
        row.text5 = source.getMemo();
        row.text6 = source.getDescription();
        row.text7 = source.getNotes();
        row.text8 = source.getLocation();
        row.text9 = source.getSummary();
        // The title is written to text10, matching where toPlannerEvent reads it.
        row.text10 = source.getTitle();
        return row;
    }

    // Copies a StoryPlan back into a StoryPlanRecord.
    public static StoryPlanRecord fromStoryPlan(StoryPlan source) {
        // This is the inverse of toStoryPlan for the thirty data slots.
        StoryPlanRecord row = new StoryPlanRecord(source.getTitle());
        // The id passed to the constructor above comes from getTitle(), and the plan's summary
        // goes into the title slot.
        row.title = source.getSummary();
        row.subtitle = source.getNotes();
        row.author = source.getOutline();
        row.theme = source.getSetting();
        row.place = source.getHook();
        row.time = source.getCharacter();
        row.status = source.getConflict();
        row.category = source.getTheme();
        row.tags = source.getPlot();
        row.published = source.getEnding();
        // Priority goes into priority, the slot toStoryPlan reads it from.
        row.priority = source.getPriority();
        row.number1 = source.getSequence();
        row.number2 = source.getChapterCount();
        row.number3 = source.getWordTarget();
        row.number4 = source.getSceneCount();
        row.number5 = source.getRating();
        row.number6 = source.getPosition();
        row.number7 = source.getProgress();
        row.number8 = source.getOrder();
        // Depth goes into tagCount. For example, a plan with depth 4 yields tagCount 4.
        row.tagCount = source.getDepth();
        row.text1 = source.getGenre();
        row.text2 = source.getTone();
        row.text3 = source.getPerspective();
        row.text4 = source.getMood();
        row.text5 = source.getStyle();
        row.text6 = source.getLocation();
        row.text7 = source.getEra();
        row.text8 = source.getTagline();
        row.text9 = source.getWorld();
        // Setup is written to text10, the last of the thirty slots.
        row.text10 = source.getSetup();
        return row;
    }
}
