/*
 * Holds eleven font bundle slots, a main font and ten numbered fonts, each set and read on its own
 * and each possibly null. The accessors store and return references without checks. equals and
 * hashCode compare all eleven slots by value, with two nulls counted as equal.
 */
package de.lanritro.x4.server.webapp.beans.fonts;

public class FontsClient {

	/**
	 * Field names start upper-case and setter parameters lower-case. The setters assign without
	 * this., so a parameter with the same name as its field would shadow it and turn the
	 * assignment into a no-op.
	 */
	private FontBundleClient MainFont;
	private FontBundleClient Font01;
	private FontBundleClient Font02;
	private FontBundleClient Font03;
	private FontBundleClient Font04;
	private FontBundleClient Font05;
	private FontBundleClient Font06;
	private FontBundleClient Font07;
	private FontBundleClient Font08;
	private FontBundleClient Font09;
	private FontBundleClient Font10;

	public FontBundleClient getMainFont() {
		return MainFont;
	}

	public void setMainFont(FontBundleClient mainFont) {
		MainFont = mainFont;
	}

	public FontBundleClient getFont01() {
		return Font01;
	}

	public void setFont01(FontBundleClient font01) {
		Font01 = font01;
	}

	public FontBundleClient getFont02() {
		return Font02;
	}

	public void setFont02(FontBundleClient font02) {
		Font02 = font02;
	}

	public FontBundleClient getFont03() {
		return Font03;
	}

	public void setFont03(FontBundleClient font03) {
		Font03 = font03;
	}

	public FontBundleClient getFont04() {
		return Font04;
	}

	public void setFont04(FontBundleClient font04) {
		Font04 = font04;
	}

	public FontBundleClient getFont05() {
		return Font05;
	}

	public void setFont05(FontBundleClient font05) {
		Font05 = font05;
	}

	public FontBundleClient getFont06() {
		return Font06;
	}

	public void setFont06(FontBundleClient font06) {
		Font06 = font06;
	}

	public FontBundleClient getFont07() {
		return Font07;
	}

	public void setFont07(FontBundleClient font07) {
		Font07 = font07;
	}

	public FontBundleClient getFont08() {
		return Font08;
	}

	public void setFont08(FontBundleClient font08) {
		Font08 = font08;
	}

	public FontBundleClient getFont09() {
		return Font09;
	}

	public void setFont09(FontBundleClient font09) {
		Font09 = font09;
	}

	public FontBundleClient getFont10() {
		return Font10;
	}

	public void setFont10(FontBundleClient font10) {
		Font10 = font10;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// MainFont is declared first but folded in last, after Font01 to Font10, so it is the only
		// slot not multiplied by 31. With all slots null the result is 31^11 wrapped to int;
		// setting only MainFont to a bundle hashing to h gives that value plus h.
		result = prime * result + ((Font01 == null) ? 0 : Font01.hashCode());
		result = prime * result + ((Font02 == null) ? 0 : Font02.hashCode());
		result = prime * result + ((Font03 == null) ? 0 : Font03.hashCode());
		result = prime * result + ((Font04 == null) ? 0 : Font04.hashCode());
		result = prime * result + ((Font05 == null) ? 0 : Font05.hashCode());
		result = prime * result + ((Font06 == null) ? 0 : Font06.hashCode());
		result = prime * result + ((Font07 == null) ? 0 : Font07.hashCode());
		result = prime * result + ((Font08 == null) ? 0 : Font08.hashCode());
		result = prime * result + ((Font09 == null) ? 0 : Font09.hashCode());
		result = prime * result + ((Font10 == null) ? 0 : Font10.hashCode());
		result = prime * result + ((MainFont == null) ? 0 : MainFont.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		// Identity shortcut taken before any slot is compared.
		if (this == obj)
			return true;
		// Null is never equal.
		if (obj == null)
			return false;
		// An exact class match, so a subclass instance never equals a FontsClient even when every
		// slot is identical.
		if (getClass() != obj.getClass())
			return false;
		FontsClient other = (FontsClient) obj;
		// Slots are checked Font01 through Font10 and then MainFont. Two nulls match and one null
		// fails; otherwise the bundle's own equals decides, and the first mismatch returns false.
		if (Font01 == null) {
			if (other.Font01 != null)
				return false;
		} else if (!Font01.equals(other.Font01))
			return false;
		if (Font02 == null) {
			if (other.Font02 != null)
				return false;
		} else if (!Font02.equals(other.Font02))
			return false;
		if (Font03 == null) {
			if (other.Font03 != null)
				return false;
		} else if (!Font03.equals(other.Font03))
			return false;
		if (Font04 == null) {
			if (other.Font04 != null)
				return false;
		} else if (!Font04.equals(other.Font04))
			return false;
		if (Font05 == null) {
			if (other.Font05 != null)
				return false;
		} else if (!Font05.equals(other.Font05))
			return false;
		if (Font06 == null) {
			if (other.Font06 != null)
				return false;
		} else if (!Font06.equals(other.Font06))
			return false;
		if (Font07 == null) {
			if (other.Font07 != null)
				return false;
		} else if (!Font07.equals(other.Font07))
			return false;
		if (Font08 == null) {
			if (other.Font08 != null)
				return false;
		} else if (!Font08.equals(other.Font08))
			return false;
		if (Font09 == null) {
			if (other.Font09 != null)
				return false;
		} else if (!Font09.equals(other.Font09))
			return false;
		if (Font10 == null) {
			if (other.Font10 != null)
				return false;
		} else if (!Font10.equals(other.Font10))
			return false;
		if (MainFont == null) {
			if (other.MainFont != null)
				return false;
		} else if (!MainFont.equals(other.MainFont))
			return false;
		return true;
	}
			
}
