/*
 * Realm-persisted character keyed by a string id, holding a nickname, nine integer stats and seven
 * descriptive text fields, each read and written through plain getters and setters. The id is
 * fixed at construction and has no setter. Setters store values as given, with no range check on
 * stats.
 */
package velroren.newstoryplanner.story;

import io.realm.RealmObject;
import io.realm.annotations.RealmField;

public class StoryCharacter extends RealmObject {
    @RealmField(name = "Id")
    private String id;
    private String nickname;
    /**
     * One of nine int stats, none of them bounded, so e.g. setLevel(-5) is stored and returned by
     * getLevel unchanged.
     */
    private int level;
    private int strength;
    private int stamina;
    private int agility;
    private int mana;
    private int intelligence;
    private int health;
    private int charisma;
    private int luck;
    /**
     * This and the text fields below start null under both constructors; each getter returns null
     * until its setter has run.
     */
    private String biography;
    private String appearance;
    private String personality;
    private String goal;
    private String fear;
    private String motivation;
    private String backstory;

    public StoryCharacter() {
    }

    public StoryCharacter(String id) {
        // Chained assignment evaluates right to left, storing 0 in luck first and then copying it
        // to each field to its left, so all nine stats end at 0, the value int fields already
        // default to.
        agility = intelligence = charisma = strength = level = stamina = mana = health = luck = 0;
        this.id = id;
    }

    public int getStrength() {
        return strength;
    }

    public void setStrength(int strength) {
        this.strength = strength;
    }

    public int getAgility() {
        return agility;
    }

    public void setAgility(int agility) {
        this.agility = agility;
    }

    public int getIntelligence() {
        return intelligence;
    }

    public void setIntelligence(int intelligence) {
        this.intelligence = intelligence;
    }

    public int getCharisma() {
        return charisma;
    }

    public void setCharisma(int charisma) {
        this.charisma = charisma;
    }

    public int getLuck() {
        return luck;
    }

    public void setLuck(int luck) {
        this.luck = luck;
    }

    public int getHealth() {
        return health;
    }

    public void setHealth(int health) {
        this.health = health;
    }

    public int getMana() {
        return mana;
    }

    public void setMana(int mana) {
        this.mana = mana;
    }

    public int getStamina() {
        return stamina;
    }

    public void setStamina(int stamina) {
        this.stamina = stamina;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    /**
     * Sole accessor for id; returns null for instances built with the no-arg constructor.
     */
    public String getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }


    public String getBiography() {
        return biography;
    }

    public void setBiography(String biography) {
        this.biography = biography;
    }

    public void setAppearance(String appearance) {
        this.appearance = appearance;
    }

    public String getPersonality() {
        return personality;
    }

    public void setPersonality(String personality) {
        this.personality = personality;
    }

    public String getGoal() {
        return goal;
    }

    public void setGoal(String goal) {
        this.goal = goal;
    }

    public String getFear() {
        return fear;
    }

    public void setFear(String fear) {
        this.fear = fear;
    }

    public String getMotivation() {
        return motivation;
    }

    public void setMotivation(String motivation) {
        this.motivation = motivation;
    }

    public String getBackstory() {
        return backstory;
    }

    public void setBackstory(String backstory) {
        this.backstory = backstory;
    }

    public String getAppearance() {
        return appearance;
    }

}
