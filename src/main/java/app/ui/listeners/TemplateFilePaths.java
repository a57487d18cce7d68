/*
 * Appends the template id and the extension to the given builder and returns all of it; for
 * example, dir/ plus 7 plus .mp4 gives dir/7.mp4.
 */
package app.ui.listeners;

import com.zalberia.particle.ly.lyrical.status.maker.model.Template;

public final class TemplateFilePaths {
    public static String buildPath(Template template, StringBuilder sb, String extension) {
        sb.append(template.getId());
        sb.append(extension);
        return sb.toString();
    }
}
