/*
 * Appends the template id to the given builder, which stays changed, and returns its whole
 * contents.
 */
package app.ui.listeners;

import com.zalberia.particle.ly.lyrical.status.maker.model.Template;

public final class TemplateFolders {
    public static String buildFolder(Template template, StringBuilder sb) {
        sb.append(template.getId());
        String sb2 = sb.toString();
        return sb2;
    }
}
