/*
 * JSON object node whose members are kept in a linked tree map keyed by name. Equality and hash
 * code depend only on that map.
 */
package json;

import com.google.gson.internal.LinkedTreeMap;

public final class ResponseBody2 extends JsonElement {
    public final LinkedTreeMap<String, JsonElement> members = new LinkedTreeMap<>();

    @Override
    public boolean equals(Object obj) {
        return obj == this || ((obj instanceof ResponseBody2) && ((ResponseBody2) obj).members.equals(this.members));
    }

    @Override
    public int hashCode() {
        return this.members.hashCode();
    }

}
