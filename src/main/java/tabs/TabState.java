package tabs;

/** The main screen's tab bar state: the selected tab. */
public class TabState {
    public int selectedTab = 0;
}
