/*
 * Value holder for one font slot: the CSS font-family string built by FontFiller and the
 * @font-face rules behind it; equality and hashing cover both fields.
 */
package de.lanritro.x4.server.webapp.theme.fonthandling;

import com.helger.css.decl.CSSFontFaceRule;

import java.util.ArrayList;
import java.util.List;

public class FontMetadata {
    private String fontFamilies;
    /**
     * This initial empty list is replaced by whatever the constructor receives, including null.
     */
    private List<CSSFontFaceRule> fontFaces = new ArrayList<>();

    public FontMetadata(String fontFamilies, List<CSSFontFaceRule> fontFaces) {
        super();
        this.fontFamilies = fontFamilies;
        this.fontFaces = fontFaces;
    }

    public String getFontFamilies() {
        return fontFamilies;
    }

    public void setFontFamilies(String fontFamilies) {
        this.fontFamilies = fontFamilies;
    }

    public List<CSSFontFaceRule> getFontFaces() {
        return fontFaces;
    }

    public void setFontFaces(List<CSSFontFaceRule> fontFaces) {
        this.fontFaces = fontFaces;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Null fields hash as 0, which matches equals treating two null fields as equal.
        result = prime * result + ((fontFaces == null) ? 0 : fontFaces.hashCode());
        result = prime * result + ((fontFamilies == null) ? 0 : fontFamilies.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        FontMetadata other = (FontMetadata) obj;
        // List equality goes element by element in order, so the same rules in another order
        // compare unequal.
        if (fontFaces == null) {
            if (other.fontFaces != null)
                return false;
        } else if (!fontFaces.equals(other.fontFaces))
            return false;
        if (fontFamilies == null) {
            if (other.fontFamilies != null)
                return false;
        } else if (!fontFamilies.equals(other.fontFamilies))
            return false;
        return true;
    }
}
