package io.realm;

/**
 * The accessors that {@link velroren.newstoryplanner.story.StoryChapter2} implements: one getter
 * and one setter per stored field, under the names Realm's generated proxy overrides.
 */
public interface velroren_newstoryplanner_story_StoryChapter2RealmProxyInterface {
    String realmGet$title();
    String realmGet$text();
    String realmGet$detail();
    String realmGet$tag();
    String realmGet$label();
    String realmGet$summary();
    int realmGet$weight();
    int realmGet$order();
    int realmGet$priority();
    int realmGet$position();
    String realmGet$content();
    String realmGet$plot();
    String realmGet$description();
    String realmGet$theme();
    String realmGet$subtitle();
    String realmGet$genre();
    String realmGet$location();
    String realmGet$notes();
    int realmGet$level();
    String realmGet$name();
    String realmGet$heading();
    int realmGet$index();
    int realmGet$count();
    String realmGet$category();
    int realmGet$depth();
    String realmGet$caption();
    String realmGet$alias();
    int realmGet$rank();
    String realmGet$status();
    String realmGet$kind();
    int realmGet$length();
    int realmGet$objectType();
    void realmSet$plot(String value);
    void realmSet$summary(String value);
    void realmSet$genre(String value);
    void realmSet$subtitle(String value);
    void realmSet$theme(String value);
    void realmSet$content(String value);
    void realmSet$priority(int value);
    void realmSet$position(int value);
    void realmSet$description(String value);
    void realmSet$weight(int value);
    void realmSet$location(String value);
    void realmSet$name(String value);
    void realmSet$notes(String value);
    void realmSet$category(String value);
    void realmSet$alias(String value);
    void realmSet$order(int value);
    void realmSet$heading(String value);
    void realmSet$title(String value);
    void realmSet$objectType(int value);
    void realmSet$index(int value);
    void realmSet$level(int value);
    void realmSet$detail(String value);
    void realmSet$tag(String value);
    void realmSet$kind(String value);
    void realmSet$caption(String value);
    void realmSet$rank(int value);
    void realmSet$label(String value);
    void realmSet$status(String value);
    void realmSet$length(int value);
    void realmSet$depth(int value);
    void realmSet$text(String value);
    void realmSet$count(int value);
}
