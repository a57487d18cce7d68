/*
 * Collects what a version 1 template needs before it is prepared. Builder takes the Context in its
 * constructor and every other dependency through its public fields, then TemplateManager(builder)
 * copies all six into final fields. The manager keeps the builder's own objects rather than
 * copies, so both hold the same HashMap instance and a change to that map through either reference
 * shows in both.
 */
package templatev1;

import android.content.Context;

import java.util.HashMap;

import model.Template;
import template.TemplateApi;
import template.TemplateErrorReporter;
import template.TemplateListener;

/**
 * Prepares a version 1 template of an ad (written from its caller ad/processor/AdProcessor).
 */
public class TemplateManager {
    /** The directory the template files are fetched into. */
    public static final String templateDirectory = "templates";

    public final Context context;
    public final TemplateApi assetInterface;
    public final TemplateErrorReporter crashInterface;
    public final HashMap<String, String> unitPathMap;
    public final Template nativeAdAsset;
    public final TemplateListener templateListener;

    public TemplateManager(Builder builder) {
        context = builder.context;
        assetInterface = builder.assetInterface;
        crashInterface = builder.crashInterface;
        unitPathMap = builder.unitPathMap;
        nativeAdAsset = builder.nativeAdAsset;
        templateListener = builder.templateListener;
    }

    /**
     * Any field left unassigned stays null and is copied as null.
     */
    public static class Builder {
        public final Context context;
        public TemplateApi assetInterface;
        public TemplateErrorReporter crashInterface;
        public HashMap<String, String> unitPathMap;
        public Template nativeAdAsset;
        public TemplateListener templateListener;

        public Builder(Context context) {
            this.context = context;
        }
    }
}
