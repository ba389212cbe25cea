/*
 * A Realm-stored record with the same layout as its sibling type, except that both of its
 * constructors set the kind code to 6. It has one name mapped to the stored key "Id", ten note
 * strings, ten attribute strings and ten ints. Three get/set pairs give slot access, numbered 0 to
 * 9, and each getter switch matches its setter case for case. The slot-to-field mapping is
 * identical in both types, so a given slot number names the same field in either kind of record.
 */
package velroren.newstoryplanner.story;

import io.realm.RealmObject;
import io.realm.annotations.RealmField;

public class PlannerNote extends RealmObject {

    /**
     * Kept under the stored column "Id". Only the one-argument constructor assigns it, and no
     * setter is shown.
     */
    @RealmField(name = "Id")
    private String name;

    /**
     * Fixed at 6 by both constructors, with no accessor shown. This value is what separates these
     * records from the kind-7 ones that share the same layout.
     */
    private int kind;
    private int position;
    private int rank;
    private int level;
    private int count;
    private int index;
    private int start;
    private int end;

    private String label;
    private String tag;
    private String color;
    private String reference;
    private String heading;
    private String subtitle;
    private String author;
    private String status;
    private String category;
    private String owner;

    private int duration;
    private int weight;
    private int priority;

    private String comment;
    private String description;
    private String location;
    private String summary;
    private String caption;
    private String extra;
    private String detail;
    private String memo;
    private String title;
    private String notes;

    /**
     * Realm builds instances through this public no-argument constructor; the name stays null
     * here.
     */
    public PlannerNote() {
        super();
        kind = 6;
    }

    /**
     * Assigns kind first and then the given name; a null argument leaves name null.
     */
    public PlannerNote(String name) {
        super();
        kind = 6;
        this.name = name;
    }

    // Slots 0..8 pick a field; any other index falls through to the last one.
    public void setNoteByIndex(int index, String text) {
        // Matches getNoteByIndex slot for slot. Writing slot 6 sets notes, and any slot outside 0
        // to 8, such as 9 or -1, sets title. In this class title is declared before notes, but
        // that order does not affect which slot reaches which field.
        switch (index) {
            case 0: setComment(text); break;
            case 1: setCaption(text); break;
            case 2: setExtra(text); break;
            case 3: setDetail(text); break;
            case 4: setMemo(text); break;
            case 5: setDescription(text); break;
            case 6: setNotes(text); break;
            case 7: setLocation(text); break;
            case 8: setSummary(text); break;
            default: setTitle(text); break;
        }
    }

    /**
     * Uses the same attribute slots as the kind-7 type, so both types store slot 4 as tag. Any
     * index outside 0 to 8 writes reference.
     */
    public void setAttributeByIndex(int index, String text) {
        switch (index) {
            case 0: setLabel(text); break;
            case 1: setHeading(text); break;
            case 2: setSubtitle(text); break;
            case 3: setAuthor(text); break;
            case 4: setTag(text); break;
            case 5: setColor(text); break;
            case 6: setStatus(text); break;
            case 7: setCategory(text); break;
            case 8: setOwner(text); break;
            default: setReference(text); break;
        }
    }

    /**
     * The index parameter hides the field of the same name, so slot 7 must go through setIndex to
     * reach the field. For example, setNumberByIndex(7, 3) makes getIndex() return 3, and slot 12
     * writes end.
     */
    public void setNumberByIndex(int index, int value) {
        switch (index) {
            case 0: setPosition(value); break;
            case 1: setRank(value); break;
            case 2: setCount(value); break;
            case 3: setWeight(value); break;
            case 4: setPriority(value); break;
            case 5: setDuration(value); break;
            case 6: setLevel(value); break;
            case 7: setIndex(value); break;
            case 8: setStart(value); break;
            default: setEnd(value); break;
        }
    }

    /**
     * Returns null for a note slot that was never set. Any out-of-range index returns title, the
     * same field the matching setter writes.
     */
    public String getNoteByIndex(int index) {
        switch (index) {
            case 0: return getComment();
            case 1: return getCaption();
            case 2: return getExtra();
            case 3: return getDetail();
            case 4: return getMemo();
            case 5: return getDescription();
            case 6: return getNotes();
            case 7: return getLocation();
            case 8: return getSummary();
            default: return getTitle();
        }
    }

    /**
     * Reads the attribute written by the same slot in setAttributeByIndex, with reference as the
     * result for every index outside 0 to 8.
     */
    public String getAttributeByIndex(int index) {
        switch (index) {
            case 0: return getLabel();
            case 1: return getHeading();
            case 2: return getSubtitle();
            case 3: return getAuthor();
            case 4: return getTag();
            case 5: return getColor();
            case 6: return getStatus();
            case 7: return getCategory();
            case 8: return getOwner();
            default: return getReference();
        }
    }

    /**
     * Returns 0 for number slots never written, so callers cannot tell an unset value from a
     * stored zero.
     */
    public int getNumberByIndex(int index) {
        switch (index) {
            case 0: return getPosition();
            case 1: return getRank();
            case 2: return getCount();
            case 3: return getWeight();
            case 4: return getPriority();
            case 5: return getDuration();
            case 6: return getLevel();
            case 7: return getIndex();
            case 8: return getStart();
            default: return getEnd();
        }
    }

    /**
     * Returns the "Id"-mapped value, or null when the no-argument constructor was used.
     */
    public String getName() {
        return name;
    }

    public String getLabel() {
        return label;
    }

    public String getComment() {
        return comment;
    }

    public String getTitle() {
        return title;
    }

    public String getCaption() {
        return caption;
    }

    public String getExtra() {
        return extra;
    }

    public String getDetail() {
        return detail;
    }

    public String getMemo() {
        return memo;
    }

    public String getNotes() {
        return notes;
    }

    public String getLocation() {
        return location;
    }

    public String getSummary() {
        return summary;
    }

    public String getDescription() {
        return description;
    }

    public int getPosition() {
        return position;
    }

    public int getRank() {
        return rank;
    }

    public int getCount() {
        return count;
    }

    public int getWeight() {
        return weight;
    }

    public int getPriority() {
        return priority;
    }

    public int getDuration() {
        return duration;
    }

    public int getLevel() {
        return level;
    }

    public int getIndex() {
        return index;
    }

    public int getStart() {
        return start;
    }

    public int getEnd() {
        return end;
    }

    public String getColor() {
        return color;
    }

    public String getReference() {
        return reference;
    }

    public String getTag() {
        return tag;
    }

    public String getHeading() {
        return heading;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getAuthor() {
        return author;
    }

    public String getStatus() {
        return status;
    }

    public String getCategory() {
        return category;
    }

    public String getOwner() {
        return owner;
    }

    /**
     * Each setter assigns its argument directly, without validation, so null and empty strings are
     * stored as given.
     */
    public void setLabel(String newLabel) {
        label = newLabel;
    }

    public void setComment(String newComment) {
        comment = newComment;
    }

    public void setTitle(String newTitle) {
        title = newTitle;
    }

    public void setCaption(String newCaption) {
        caption = newCaption;
    }

    public void setExtra(String newExtra) {
        extra = newExtra;
    }

    public void setDetail(String newDetail) {
        detail = newDetail;
    }

    public void setMemo(String newMemo) {
        memo = newMemo;
    }

    public void setNotes(String newNotes) {
        notes = newNotes;
    }

    public void setLocation(String newLocation) {
        location = newLocation;
    }

    public void setSummary(String newSummary) {
        summary = newSummary;
    }

    public void setDescription(String newDescription) {
        description = newDescription;
    }

    /**
     * Numeric setters store any int without a range check, so a start after end or a negative rank
     * is kept as passed.
     */
    public void setPosition(int newPosition) {
        position = newPosition;
    }

    public void setRank(int newRank) {
        rank = newRank;
    }

    public void setCount(int newCount) {
        count = newCount;
    }

    public void setWeight(int newWeight) {
        weight = newWeight;
    }

    public void setPriority(int newPriority) {
        priority = newPriority;
    }

    public void setDuration(int newDuration) {
        duration = newDuration;
    }

    public void setLevel(int newLevel) {
        level = newLevel;
    }

    public void setIndex(int newIndex) {
        index = newIndex;
    }

    public void setStart(int newStart) {
        start = newStart;
    }

    public void setEnd(int newEnd) {
        end = newEnd;
    }

    public void setColor(String newColor) {
        color = newColor;
    }

    public void setReference(String newReference) {
        reference = newReference;
    }

    public void setTag(String newTag) {
        tag = newTag;
    }

    public void setHeading(String newHeading) {
        heading = newHeading;
    }

    public void setSubtitle(String newSubtitle) {
        subtitle = newSubtitle;
    }

    public void setAuthor(String newAuthor) {
        author = newAuthor;
    }

    public void setStatus(String newStatus) {
        status = newStatus;
    }

    public void setCategory(String newCategory) {
        category = newCategory;
    }

    public void setOwner(String newOwner) {
        owner = newOwner;
    }
}
