/*
 * Holds one final_data entry with every column as a String, ids and the favorite flag included.
 * AppSettings.addFavorite copies these fields into the favorites store one column at a time.
 */
package garteto;

/**
 * One final_data row: the 13 columns in SELECT order (final_id ... favorite).
 */
public class ContentItem {
    public String finalId, finalManualId, mainId, subId, finalTitle, finalHeader, finalImage,
            finalDescription, finalDemo, finalExtra, finalData, finalStatus, favorite;

    /**
     * The parameters follow the column order, so a cursor row maps onto them by index, 0 to 12.
     */
    public ContentItem(String finalId, String finalManualId, String mainId, String subId, String finalTitle,
                       String finalHeader, String finalImage, String finalDescription, String finalDemo,
                       String finalExtra, String finalData, String finalStatus, String favorite) {
        this.finalId = finalId;
        this.finalManualId = finalManualId;
        this.mainId = mainId;
        this.subId = subId;
        this.finalTitle = finalTitle;
        this.finalHeader = finalHeader;
        this.finalImage = finalImage;
        this.finalDescription = finalDescription;
        this.finalDemo = finalDemo;
        this.finalExtra = finalExtra;
        this.finalData = finalData;
        this.finalStatus = finalStatus;
        this.favorite = favorite;
    }
}
