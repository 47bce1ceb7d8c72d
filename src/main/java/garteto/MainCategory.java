package garteto;

/**
 * One main_category row, in the column order of DatabaseHelper.getCategories(); a tap opens
 * mainId.
 */
public class MainCategory {
    public String mainId, title, iconName, mainHeader, mainDescription;

    public MainCategory(String mainId, String title, String iconName, String mainHeader, String mainDescription) {
        this.mainId = mainId;
        this.title = title;
        this.iconName = iconName;
        this.mainHeader = mainHeader;
        this.mainDescription = mainDescription;
    }
}
