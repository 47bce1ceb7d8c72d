package garteto;

/**
 * One main_category row, in the column order of DatabaseHelper.getCategories(). name is the
 * main_id that a tap opens.
 */
public class MainCategory {
    public String name, title, iconName, mainHeader, mainDescription;

    public MainCategory(String name, String title, String iconName, String mainHeader, String mainDescription) {
        this.name = name;
        this.title = title;
        this.iconName = iconName;
        this.mainHeader = mainHeader;
        this.mainDescription = mainDescription;
    }
}
