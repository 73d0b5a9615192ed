package home;

/**
 * The home screen under the second name some callers import; app.home.HomeFragment holds it all.
 */
public class HomeFragment extends app.home.HomeFragment {
}
