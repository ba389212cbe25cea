package io.realm;

/**
 * The accessors that {@link velroren.newstoryplanner.story.StoryChapter} implements: one getter
 * and one setter per stored field, under the names Realm's generated proxy overrides.
 */
public interface velroren_newstoryplanner_story_StoryChapterRealmProxyInterface {
    int realmGet$index();
    void realmSet$index(int value);
    String realmGet$name();
    void realmSet$name(String value);
    int realmGet$phase();
    void realmSet$phase(int value);
    int realmGet$priority();
    void realmSet$priority(int value);
    int realmGet$pages();
    void realmSet$pages(int value);
    int realmGet$progress();
    void realmSet$progress(int value);
    int realmGet$duration();
    void realmSet$duration(int value);
    int realmGet$weight();
    void realmSet$weight(int value);
    int realmGet$order();
    void realmSet$order(int value);
    int realmGet$rank();
    void realmSet$rank(int value);
    int realmGet$wordCount();
    void realmSet$wordCount(int value);
    int realmGet$pageNumber();
    void realmSet$pageNumber(int value);
    String realmGet$body();
    void realmSet$body(String value);
    String realmGet$label();
    void realmSet$label(String value);
    String realmGet$tag();
    void realmSet$tag(String value);
    String realmGet$plot();
    void realmSet$plot(String value);
    String realmGet$setting();
    void realmSet$setting(String value);
    String realmGet$conflict();
    void realmSet$conflict(String value);
    String realmGet$outline();
    void realmSet$outline(String value);
    String realmGet$theme();
    void realmSet$theme(String value);
    String realmGet$goal();
    void realmSet$goal(String value);
    String realmGet$mood();
    void realmSet$mood(String value);
    String realmGet$title();
    void realmSet$title(String value);
    String realmGet$summary();
    void realmSet$summary(String value);
    String realmGet$subtitle();
    void realmSet$subtitle(String value);
    String realmGet$character();
    void realmSet$character(String value);
    String realmGet$subplot();
    void realmSet$subplot(String value);
    String realmGet$twist();
    void realmSet$twist(String value);
    String realmGet$hook();
    void realmSet$hook(String value);
    String realmGet$ending();
    void realmSet$ending(String value);
    String realmGet$climax();
    void realmSet$climax(String value);
    String realmGet$description();
    void realmSet$description(String value);
}
