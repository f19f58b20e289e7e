/*
 * Builds the list of cookie consent categories sent to the client. The essential category always
 * comes first, and an external-media category follows only when at least one qualifying embedded
 * video or map is found. That search walks the root layout of every DetailComponent model in the
 * runtime, descending recursively through nested Layout and CardControl contents, and each
 * qualifying element appends its own subcategory. One TranslationOperator, built per compute call,
 * is shared by every translated title and text.
 */
package de.lanritro.x4.server.webapp.mapper.compute;

import de.lanritro.x4.server.shared.webapp.beans.DetailComponent;
import de.lanritro.x4.server.shared.webapp.beans.forms.CardControl;
import de.lanritro.x4.server.shared.webapp.beans.forms.UiElement;
import de.lanritro.x4.server.shared.webapp.beans.forms.Video;
import de.lanritro.x4.server.shared.webapp.beans.forms.VideoType;
import de.lanritro.x4.server.shared.webapp.beans.forms.layout.Layout;
import de.lanritro.x4.server.shared.webapp.beans.forms.map.MapControl;
import de.lanritro.x4.server.shared.webapp.beans.forms.map.MapVendor;
import de.lanritro.x4.server.webapp.beans.CookieCategoryClient;
import de.lanritro.x4.server.webapp.beans.CookieSubcategoryClient;
import de.lanritro.x4.server.webapp.mapper.FieldComputer;
import de.lanritro.x4.server.webapp.mapper.operators.TranslationOperator;
import de.lanritro.x4.server.webapp.runtime.WebAppRuntime;
import de.lanritro.x4.server.webapp.runtime.model.WebAppRuntimeModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class CookieCategories implements FieldComputer<List<CookieCategoryClient>> {

    /**
     * Each vendor name fills three of the subcategory constructor's string arguments.
     */
    private static final String YOUTUBE = "YouTube";
    private static final String BING_MAPS = "Bing Maps";

    @Override
    public List<CookieCategoryClient> compute(Object source, WebAppRuntime webAppContext) {
        // Built once from the runtime's translation model and handed down, so every key in this
        // call is resolved with the same model.
        TranslationOperator translationOperator = new TranslationOperator(webAppContext.getTranslation().getModel());
        List<CookieCategoryClient> cookieCategories = new ArrayList<>();
        cookieCategories.add(createEssentialCategory(translationOperator));
        List<CookieSubcategoryClient> externalMediaSubcategories = getExternalMediaSubcategories(webAppContext, translationOperator);
        // With no qualifying media the result holds only the essential category, so its size is
        // one or two.
        if (!externalMediaSubcategories.isEmpty()) {
            cookieCategories.add(createExternalMediaCategory(externalMediaSubcategories, translationOperator));
        }
        return cookieCategories;
    }

    private CookieCategoryClient createEssentialCategory(TranslationOperator translationOperator) {
        return new CookieCategoryClient("essentialCookies", translateText("$essentialCookiesTitle", translationOperator),
                translateText("$essentialCookiesDescription", translationOperator));
    }

    private CookieCategoryClient createExternalMediaCategory(List<CookieSubcategoryClient> subcategories, TranslationOperator translationOperator) {
        CookieCategoryClient externalMediaCategory = new CookieCategoryClient("externalMediaCookies", translateText("$externalMediaCookiesTitle", translationOperator),
                translateText("$externalMediaCookiesDescription", translationOperator));
        externalMediaCategory.setCookieSubcategories(subcategories);
        return externalMediaCategory;
    }

    /**
     * Subcategories come back in traversal order: component order, then layout order depth-first.
     * Two qualifying videos yield two identical entries, since nothing removes repeats.
     */
    private List<CookieSubcategoryClient> getExternalMediaSubcategories(WebAppRuntime webAppContext, TranslationOperator translationOperator) {
        List<CookieSubcategoryClient> subcategories = new ArrayList<>();
        // Components whose model is not a DetailComponent are skipped; each remaining root layout
        // contributes its top-level elements, which are then walked recursively.
        webAppContext.getAllComponents().stream().map(WebAppRuntimeModel::getModel).filter(DetailComponent.class::isInstance).map(DetailComponent.class::cast)
                .map(detailComponent -> detailComponent.getRootLayout().getContent()).flatMap(Collection::stream).forEach((element) -> {
                    addExternalMediaSubcategories(translationOperator, subcategories, element);
                });
        return subcategories;
    }

    private void addExternalMediaSubcategories(TranslationOperator translationOperator, List<CookieSubcategoryClient> subcategories, UiElement element) {
        // Layouts and cards only recurse into their children; elements of any other type add
        // nothing.
        if (element instanceof Layout) {
            ((Layout) element).getContent().stream().forEach((elementLayout) -> {
                addExternalMediaSubcategories(translationOperator, subcategories, elementLayout);
            });
        } else if (element instanceof CardControl) {
            ((CardControl) element).getLayout().getContent().stream().forEach(elementLayout -> {
                addExternalMediaSubcategories(translationOperator, subcategories, elementLayout);
            });
        } else if (element instanceof Video) {
            // Only the YouTube video type adds an entry; other video types are ignored.
            if (((Video) element).getType().equals(VideoType.YouTube)) {
                CookieSubcategoryClient youtubeSubcategory = new CookieSubcategoryClient("youtubeCookie", YOUTUBE, YOUTUBE, translateText("$youtubePurposeText", translationOperator),
                        "https://policies.google.com/privacy", "google.com", translateText("$sixMonthText", translationOperator), YOUTUBE);
                subcategories.add(youtubeSubcategory);
            }
        } else if (element instanceof MapControl) {
            // Only the Bing vendor adds an entry, and unlike the video entry it passes null where
            // the video passes the translated six-month text.
            if (((MapControl) element).getVendor().equals(MapVendor.Bing)) {
                CookieSubcategoryClient bingSubcategory = new CookieSubcategoryClient("bingCookie", BING_MAPS, BING_MAPS, translateText("$bingPurposeText", translationOperator),
                        "https://privacy.microsoft.com/de-de/privacystatement", "bing.com", null, BING_MAPS);
                subcategories.add(bingSubcategory);
            }
        }
    }

    /**
     * Runs the key through the operator with both other arguments null and returns whatever the
     * operator yields, converted with toString().
     */
    private String translateText(String text, TranslationOperator translationOperator) {
        return translationOperator.process(null, text, null).toString();
    }
}
