/*
 * Holds one app entry parsed from server JSON by convertAppList: a numeric code, display title,
 * package name, image path and button color, set once by the constructor and read back through
 * getters with no further logic.
 */
package helpers;

public class Natural_Leonard_AppList {

    int Code;
    String Title;
    String PackageName;
    String ImgPath;
    String ButtonColor;

    public Natural_Leonard_AppList(int Code, String Title, String PackageName, String ImgPath, String ButtonColor) {
        this.Code = Code;
        this.Title = Title;
        this.PackageName = PackageName;
        this.ImgPath = ImgPath;
        this.ButtonColor = ButtonColor;
    }

    public int getCode() {
        return this.Code;
    }

    public String getTitle() {
        return this.Title;
    }

    public String getPackageName() {
        return this.PackageName;
    }

    public String getImgPath() {
        return this.ImgPath;
    }

    public String getButtonColor() {
        return this.ButtonColor;
    }

}
