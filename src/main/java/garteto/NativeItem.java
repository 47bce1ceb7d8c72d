package garteto;

/**
 * One promoted app ("more apps" row): name, Base64 image, package and description.
 */
public class NativeItem {
    public String htmlText, imageData, packageName, description;

    public NativeItem(String htmlText, String imageData, String packageName, String description) {
        this.htmlText = htmlText;
        this.imageData = imageData;
        this.packageName = packageName;
        this.description = description;
    }

    public String getHtmlText() {
        return htmlText;
    }

    public String getImageData() {
        return imageData;
    }

    public String getPackageName() {
        return packageName;
    }
}
