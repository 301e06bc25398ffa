package app.list;

import java.util.ArrayList;
import java.util.List;

/** The episodes of one season (or of the one episode list) of a VOD. */
public class SeasonData {
    public List items = new ArrayList();
}
