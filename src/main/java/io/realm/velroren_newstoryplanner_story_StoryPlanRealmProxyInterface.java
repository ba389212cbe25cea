package io.realm;

/**
 * The accessors that {@link velroren.newstoryplanner.story.StoryPlan} implements: one getter
 * and one setter per stored field, under the names Realm's generated proxy overrides.
 */
public interface velroren_newstoryplanner_story_StoryPlanRealmProxyInterface {
    void realmSet$title(String value);
    String realmGet$title();
    void realmSet$tagline(String value);
    String realmGet$tagline();
    void realmSet$summary(String value);
    String realmGet$summary();
    void realmSet$notes(String value);
    String realmGet$notes();
    void realmSet$genre(String value);
    String realmGet$genre();
    void realmSet$tone(String value);
    String realmGet$tone();
    void realmSet$perspective(String value);
    String realmGet$perspective();
    void realmSet$setting(String value);
    String realmGet$setting();
    void realmSet$mood(String value);
    String realmGet$mood();
    void realmSet$location(String value);
    String realmGet$location();
    void realmSet$progress(int value);
    int realmGet$progress();
    void realmSet$position(int value);
    int realmGet$position();
    void realmSet$era(String value);
    String realmGet$era();
    void realmSet$world(String value);
    String realmGet$world();
    void realmSet$style(String value);
    String realmGet$style();
    void realmSet$plot(String value);
    String realmGet$plot();
    void realmSet$character(String value);
    String realmGet$character();
    void realmSet$conflict(String value);
    String realmGet$conflict();
    void realmSet$outline(String value);
    String realmGet$outline();
    void realmSet$hook(String value);
    String realmGet$hook();
    void realmSet$chapterCount(int value);
    int realmGet$chapterCount();
    void realmSet$depth(int value);
    int realmGet$depth();
    void realmSet$sceneCount(int value);
    int realmGet$sceneCount();
    void realmSet$wordTarget(int value);
    int realmGet$wordTarget();
    void realmSet$theme(String value);
    String realmGet$theme();
    void realmSet$ending(String value);
    String realmGet$ending();
    void realmSet$sequence(int value);
    int realmGet$sequence();
    void realmSet$setup(String value);
    String realmGet$setup();
    void realmSet$order(int value);
    int realmGet$order();
    void realmSet$rating(int value);
    int realmGet$rating();
    void realmSet$priority(int value);
    int realmGet$priority();
    void realmSet$status(int value);
    int realmGet$status();
}
