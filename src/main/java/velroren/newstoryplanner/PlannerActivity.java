package velroren.newstoryplanner;

/**
 * An activity whose pages read the language and the template type picked in its toolbar.
 */
public interface PlannerActivity {

    String getLanguage();

    String getCategory();
}
