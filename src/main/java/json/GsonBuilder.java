/*
 * Collects serialization settings and type adapter factories, then create() assembles them for a
 * parser. Order matters: user factories come first, reversed from the order they were added.
 * Hierarchy factories follow, also reversed, and date adapters are appended last when both date
 * and time styles are set.
 */
package json;

import com.google.gson.internal.Excluder;
import com.google.gson.internal.bind.TypeAdapters;

import java.lang.reflect.Type;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class GsonBuilder {
    public Excluder excluder = Excluder.DEFAULT;
    public com.google.gson.LongSerializationPolicy fieldNamingPolicy = com.google.gson.LongSerializationPolicy.DEFAULT;
    public com.google.gson.FieldNamingStrategy fieldNamingStrategy = com.google.gson.FieldNamingPolicy.IDENTITY;
    public final Map<Type, com.google.gson.InstanceCreator<?>> instanceCreators = new HashMap();
    public final List<TypeAdapterFactory> factories = new ArrayList();
    public final List<TypeAdapterFactory> hierarchyFactories = new ArrayList();
    public int dateStyle = 2;
    public int timeStyle = 2;
    public boolean htmlSafe = true;

    public GsonParser create() {
        // The three extra slots leave room for the date adapter factories that may be appended
        // below.
        List arrayList = new ArrayList(this.factories.size() + this.hierarchyFactories.size() + 3);
        arrayList.addAll(this.factories);
        // After the reverse, the factory registered last sits first in the list.
        Collections.reverse(arrayList);
        ArrayList arrayList2 = new ArrayList(this.hierarchyFactories);
        Collections.reverse(arrayList2);
        arrayList.addAll(arrayList2);
        int dateStyle = this.dateStyle;
        int timeStyle = this.timeStyle;
        // A value of 2 (the initial value of both fields) in either style skips the date adapters.
        // For example, dateStyle 3 with timeStyle 2 adds none, while 3 and 3 adds adapters for
        // Date, Timestamp and java.sql.Date.
        if (!(dateStyle == 2 || timeStyle == 2)) {
            DateAdapter dateAdapter = new DateAdapter(Date.class, dateStyle, timeStyle);
            DateAdapter dateAdapter2 = new DateAdapter(Timestamp.class, dateStyle, timeStyle);
            DateAdapter dateAdapter3 = new DateAdapter(java.sql.Date.class, dateStyle, timeStyle);
            arrayList.add(TypeAdapters.newFactory(Date.class, dateAdapter));
            arrayList.add(TypeAdapters.newFactory(Timestamp.class, dateAdapter2));
            arrayList.add(TypeAdapters.newFactory(java.sql.Date.class, dateAdapter3));
        }
        // Both registration lists are passed as they were added, alongside the reversed and
        // combined list.
        return new GsonParser(this.excluder, this.fieldNamingStrategy, this.instanceCreators, false, false, false, this.htmlSafe, false, false, false, this.fieldNamingPolicy, null, this.dateStyle, this.timeStyle, this.factories, this.hierarchyFactories, arrayList);
    }
}
