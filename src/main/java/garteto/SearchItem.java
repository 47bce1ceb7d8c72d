package garteto;

/**
 * One entry with its category title: the 14 columns of the search queries (final_id ... favorite,
 * main_title).
 */
public class SearchItem extends ContentItem {
    public String mainTitle;

    public SearchItem(String finalId, String finalManualId, String mainId, String subId, String finalTitle,
                      String finalHeader, String finalImage, String finalDescription, String finalDemo,
                      String finalExtra, String finalData, String finalStatus, String favorite, String mainTitle) {
        super(finalId, finalManualId, mainId, subId, finalTitle, finalHeader, finalImage, finalDescription,
                finalDemo, finalExtra, finalData, finalStatus, favorite);
        this.mainTitle = mainTitle;
    }
}
