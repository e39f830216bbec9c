/*
 * Backs each ChronoFlightDB object stored in a Realm with a proxy whose getters and setters read
 * and write one table row instead of Java fields. It also supplies the static helpers that create,
 * copy, insert, update and detach such objects. ChronoFlightDBColumnInfo maps the nine field names
 * to column indices, and every accessor goes through proxyState, which holds the owning Realm, the
 * row and the construction flags. A proxy takes that state from the thread-local
 * BaseRealm.objectContext, so callers set the context, construct the proxy and then clear the
 * context. Rows are keyed by takeOffTimestamp, which the proxy's setter never changes: during
 * construction the value is dropped, and afterwards the setter throws.
 */
package io.realm;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.JsonReader;
import android.util.JsonToken;

import com.fenriro.b55.entities.db.ChronoFlightDB;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclasses the model so a managed object can stand wherever a ChronoFlightDB is expected, while
 * the realmGet$/realmSet$ methods send every field access to the row held in proxyState.
 */
public class ChronoFlightDBRealmProxy extends ChronoFlightDB
    implements RealmObjectProxy, ChronoFlightDBRealmProxyInterface {

    /**
     * Caches the column index of each persisted field so accessors never look a column up by name
     * per call; one instance describes the column layout of the ChronoFlightDB table in one
     * schema.
     */
    static final class ChronoFlightDBColumnInfo extends ColumnInfo {
        long takeOffTimestampIndex;
        long blockOffTimestampIndex;
        long landingTimestampIndex;
        long blockOnTimestampIndex;
        long flightDurationIndex;
        long blockDurationIndex;
        long isLocalTimeIndex;
        long takeoffAirportIndex;
        long landingAirportIndex;

        /**
         * Resolves each of the nine field names against the ChronoFlightDB object schema; super(9)
         * sizes the base class for exactly that many columns, so adding a field means raising this
         * count, the schema builder count and the assignments together.
         */
        ChronoFlightDBColumnInfo(OsSchemaInfo schemaInfo) {
            super(9);
            // The table must be registered under the same name that getSimpleClassName returns, or
            // this lookup finds nothing to resolve against.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("ChronoFlightDB");
            this.takeOffTimestampIndex = addColumnDetails("takeOffTimestamp", objectSchemaInfo);
            this.blockOffTimestampIndex = addColumnDetails("blockOffTimestamp", objectSchemaInfo);
            this.landingTimestampIndex = addColumnDetails("landingTimestamp", objectSchemaInfo);
            this.blockOnTimestampIndex = addColumnDetails("blockOnTimestamp", objectSchemaInfo);
            this.flightDurationIndex = addColumnDetails("flightDuration", objectSchemaInfo);
            this.blockDurationIndex = addColumnDetails("blockDuration", objectSchemaInfo);
            this.isLocalTimeIndex = addColumnDetails("isLocalTime", objectSchemaInfo);
            this.takeoffAirportIndex = addColumnDetails("takeoffAirport", objectSchemaInfo);
            this.landingAirportIndex = addColumnDetails("landingAirport", objectSchemaInfo);
        }

        /**
         * Builds a copy of another instance: the base class records the mutability, then copy(src,
         * this) transfers the nine indices.
         */
        ChronoFlightDBColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        /**
         * Returns a fresh ChronoFlightDBColumnInfo with the same indices and the requested
         * mutability, by way of the copying constructor.
         */
        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new ChronoFlightDBColumnInfo(this, mutable);
        }

        /**
         * Copies every column index from src to dst; both must be ChronoFlightDBColumnInfo
         * instances or the casts throw ClassCastException. Any new index field has to be copied
         * here as well, or copies would keep the default zero for it.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final ChronoFlightDBColumnInfo src = (ChronoFlightDBColumnInfo) rawSrc;
            final ChronoFlightDBColumnInfo dst = (ChronoFlightDBColumnInfo) rawDst;
            dst.takeOffTimestampIndex = src.takeOffTimestampIndex;
            dst.blockOffTimestampIndex = src.blockOffTimestampIndex;
            dst.landingTimestampIndex = src.landingTimestampIndex;
            dst.blockOnTimestampIndex = src.blockOnTimestampIndex;
            dst.flightDurationIndex = src.flightDurationIndex;
            dst.blockDurationIndex = src.blockDurationIndex;
            dst.isLocalTimeIndex = src.isLocalTimeIndex;
            dst.takeoffAirportIndex = src.takeoffAirportIndex;
            dst.landingAirportIndex = src.landingAirportIndex;
        }
    }

    /**
     * Built once at class load and handed out by getExpectedObjectSchemaInfo, so all callers share
     * one description of the table.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();
    /**
     * Set only by realm$injectObjectContext; accessors use it to turn a field into a column index
     * of the bound row.
     */
    private ChronoFlightDBColumnInfo columnInfo;
    /**
     * Holds the Realm, the row, the default-value flag and the excluded fields of this proxy; it
     * stays null until realm$injectObjectContext runs, and every accessor dereferences it.
     */
    private ProxyState<ChronoFlightDB> proxyState;
    /**
     * Names of the nine persisted fields in column order; the static block wraps the list so
     * callers of getFieldNames cannot change it.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("takeOffTimestamp");
        fieldNames.add("blockOffTimestamp");
        fieldNames.add("landingTimestamp");
        fieldNames.add("blockOnTimestamp");
        fieldNames.add("flightDuration");
        fieldNames.add("blockDuration");
        fieldNames.add("isLocalTime");
        fieldNames.add("takeoffAirport");
        fieldNames.add("landingAirport");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Only marks construction as finished, so proxyState must already have been filled by
     * realm$injectObjectContext before this body runs; while construction is unfinished, setters
     * take the default-value path instead of writing normally.
     */
    ChronoFlightDBRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Copies the context that the caller stored in the thread-local BaseRealm.objectContext into
     * this proxy: column info, Realm, row, whether default values may be written, and which fields
     * are excluded. Callers such as copyOrUpdate set that context right before constructing a
     * proxy and clear it in a finally block.
     */
    @SuppressWarnings("cast")
    @Override
    public void realm$injectObjectContext() {
        // A second call keeps the first context, so the proxy stays bound to the row it was
        // created for even if the thread-local has since changed.
        if (this.proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (ChronoFlightDBColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<ChronoFlightDB>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // This flag decides whether setters called during construction store their value as a
        // default or drop it.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Each getter first checks that the owning Realm is still valid, then reads the bound row at
     * the index columnInfo holds; the key is read like any other long column.
     */
    @SuppressWarnings("cast")
    public long realmGet$takeOffTimestamp() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.takeOffTimestampIndex);
    }

    /**
     * During construction the value is dropped, and the row keeps the key it was created with;
     * after construction every call throws RealmException once the Realm passes its validity
     * check.
     */
    public void realmSet$takeOffTimestamp(long value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key field must not be used here. 
            return;
        }

        // This is the real setter
        proxyState.getRealm$realm().checkIfValid();
        // Reached on every post-construction call whatever the value, even one equal to the
        // current key.
        throw new RealmException("Primary key field 'takeOffTimestamp' cannot be changed after object was created.");
    }

    @SuppressWarnings("cast")
    public long realmGet$blockOffTimestamp() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.blockOffTimestampIndex);
    }

    /**
     * Non-key setters have two paths. While the proxy is under construction the value is written
     * only if the context allowed default values, and then through the table with the default flag
     * set. Once construction is finished the Realm is checked for validity and the row is written
     * directly.
     */
    public void realmSet$blockOffTimestamp(long value) {
        if (proxyState.isUnderConstruction()) {
            // With acceptDefaultValue false, as copyOrUpdate and createOrUpdateUsingJsonObject set
            // it, a value assigned during construction is ignored and the row keeps what it
            // already holds.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            // The trailing true marks this write as a default value rather than an explicit
            // change.
            row.getTable().setLong(columnInfo.blockOffTimestampIndex, row.getIndex(), value, true);
            return;
        }

        // This is the real setter
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.blockOffTimestampIndex, value);
    }

    @SuppressWarnings("cast")
    public long realmGet$landingTimestamp() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.landingTimestampIndex);
    }

    public void realmSet$landingTimestamp(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.landingTimestampIndex, row.getIndex(), value, true);
            return;
        }

        // This is the real setter
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.landingTimestampIndex, value);
    }

    @SuppressWarnings("cast")
    public long realmGet$blockOnTimestamp() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.blockOnTimestampIndex);
    }

    public void realmSet$blockOnTimestamp(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.blockOnTimestampIndex, row.getIndex(), value, true);
            return;
        }

        // This is the real setter
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.blockOnTimestampIndex, value);
    }

    @SuppressWarnings("cast")
    public long realmGet$flightDuration() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.flightDurationIndex);
    }

    public void realmSet$flightDuration(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.flightDurationIndex, row.getIndex(), value, true);
            return;
        }

        // This is the real setter
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.flightDurationIndex, value);
    }

    @SuppressWarnings("cast")
    public long realmGet$blockDuration() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.blockDurationIndex);
    }

    public void realmSet$blockDuration(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.blockDurationIndex, row.getIndex(), value, true);
            return;
        }

        // This is the real setter
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.blockDurationIndex, value);
    }

    /**
     * Boolean column read the same way as the long columns, after the same validity check.
     */
    @SuppressWarnings("cast")
    public boolean realmGet$isLocalTime() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isLocalTimeIndex);
    }

    /**
     * Same two-path pattern as the long setters, using the boolean column writes.
     */
    public void realmSet$isLocalTime(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.isLocalTimeIndex, row.getIndex(), value, true);
            return;
        }

        // This is the real setter
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.isLocalTimeIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$takeoffAirport() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.takeoffAirportIndex);
    }

    /**
     * The airport columns are nullable, so a null value clears the column with setNull instead of
     * going to setString; the construction path honours the default-value flag like the other
     * setters.
     */
    public void realmSet$takeoffAirport(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            // Null during construction is stored as a default null.
            if (value == null) {
                row.getTable().setNull(columnInfo.takeoffAirportIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.takeoffAirportIndex, row.getIndex(), value, true);
            return;
        }

        // This is the real setter
        proxyState.getRealm$realm().checkIfValid();
        // After construction, null clears the column in the row.
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.takeoffAirportIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.takeoffAirportIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$landingAirport() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.landingAirportIndex);
    }

    /**
     * Mirrors realmSet$takeoffAirport for the landing airport column, including the null handling
     * on both paths.
     */
    public void realmSet$landingAirport(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.landingAirportIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.landingAirportIndex, row.getIndex(), value, true);
            return;
        }

        // This is the real setter
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.landingAirportIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.landingAirportIndex, value);
    }

    /**
     * Describes the table this class expects: nine persisted properties, with takeOffTimestamp as
     * the key and only the two airport strings allowed to hold null.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The 9 matches the nine addPersistedProperty calls below, and no computed properties are
        // added.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("ChronoFlightDB", 9, 0);
        // flags: primary key, indexed, required
        builder.addPersistedProperty("takeOffTimestamp", RealmFieldType.INTEGER, true, true, true);
        // Each non-key long field is neither key nor indexed but required, so its column cannot
        // hold null, and the JSON loaders throw on a null value for each of them.
        builder.addPersistedProperty("blockOffTimestamp", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("landingTimestamp", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("blockOnTimestamp", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("flightDuration", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("blockDuration", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("isLocalTime", RealmFieldType.BOOLEAN, false, false, true);
        // The last flag is false for both airports, leaving these columns nullable; this is what
        // lets the setters and insertOrUpdate write null to them.
        builder.addPersistedProperty("takeoffAirport", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("landingAirport", RealmFieldType.STRING, false, false, false);
        return builder.build();
    }

    /**
     * Returns the shared description built at class load; no new object is made per call.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Creates a new column-index map on each call, resolved against the given schema, so its
     * indices match that schema.
     */
    public static ChronoFlightDBColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new ChronoFlightDBColumnInfo(schemaInfo);
    }

    /**
     * Returns the unmodifiable list from the static block, in the same column order used
     * throughout this class.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Table name used for schema lookups, matching the name given to the column info and the
     * schema builder.
     */
    public static String getSimpleClassName() {
        return "ChronoFlightDB";
    }

    /**
     * Builds or updates a managed object from a JSONObject. With update true it first looks for a
     * row whose key equals the JSON key and wraps it; otherwise, or if none matches, it creates a
     * row with that key. Each non-key field present in the JSON is then applied and absent ones
     * are left untouched. For example, {"takeOffTimestamp":100,"blockDuration":5} with update true
     * and an existing row keyed 100 changes only blockDuration on that row.
     */
    @SuppressWarnings("cast")
    public static ChronoFlightDB createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // No field is excluded from a newly created object.
        final List<String> excludeFields = Collections.<String> emptyList();
        ChronoFlightDB obj = null;
        if (update) {
            Table table = realm.getTable(ChronoFlightDB.class);
            ChronoFlightDBColumnInfo columnInfo = (ChronoFlightDBColumnInfo) realm.getSchema().getColumnInfo(ChronoFlightDB.class);
            long pkColumnIndex = columnInfo.takeOffTimestampIndex;
            long rowIndex = Table.NO_MATCH;
            // JSONObject.isNull is true both for a JSON null and for a missing key, so in either
            // case no lookup runs and rowIndex stays NO_MATCH.
            if (!json.isNull("takeOffTimestamp")) {
                rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("takeOffTimestamp"));
            }
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // The found row is bound through the thread-local context with
                    // acceptDefaultValue false, so construction of the proxy cannot overwrite
                    // stored values; clearing in finally keeps this row from leaking into the next
                    // proxy built on this thread, even if construction throws.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(ChronoFlightDB.class), false, Collections.<String> emptyList());
                    obj = new io.realm.ChronoFlightDBRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        // Reached when update is false or no row matched; a key that is present but null is passed
        // on as null, while a missing key throws.
        if (obj == null) {
            if (json.has("takeOffTimestamp")) {
                // For a new row the third argument is true, so values set while the proxy is being
                // constructed are stored as defaults.
                if (json.isNull("takeOffTimestamp")) {
                    obj = (io.realm.ChronoFlightDBRealmProxy) realm.createObjectInternal(ChronoFlightDB.class, null, true, excludeFields);
                } else {
                    obj = (io.realm.ChronoFlightDBRealmProxy) realm.createObjectInternal(ChronoFlightDB.class, json.getLong("takeOffTimestamp"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'takeOffTimestamp'.");
            }
        }
        // Each non-key field is applied only if the JSON has it; these required columns throw on
        // an explicit JSON null instead of clearing, and fields already applied before the throw
        // stay written.
        if (json.has("blockOffTimestamp")) {
            if (json.isNull("blockOffTimestamp")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'blockOffTimestamp' to null.");
            } else {
                ((ChronoFlightDBRealmProxyInterface) obj).realmSet$blockOffTimestamp((long) json.getLong("blockOffTimestamp"));
            }
        }
        if (json.has("landingTimestamp")) {
            if (json.isNull("landingTimestamp")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'landingTimestamp' to null.");
            } else {
                ((ChronoFlightDBRealmProxyInterface) obj).realmSet$landingTimestamp((long) json.getLong("landingTimestamp"));
            }
        }
        if (json.has("blockOnTimestamp")) {
            if (json.isNull("blockOnTimestamp")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'blockOnTimestamp' to null.");
            } else {
                ((ChronoFlightDBRealmProxyInterface) obj).realmSet$blockOnTimestamp((long) json.getLong("blockOnTimestamp"));
            }
        }
        if (json.has("flightDuration")) {
            if (json.isNull("flightDuration")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'flightDuration' to null.");
            } else {
                ((ChronoFlightDBRealmProxyInterface) obj).realmSet$flightDuration((long) json.getLong("flightDuration"));
            }
        }
        if (json.has("blockDuration")) {
            if (json.isNull("blockDuration")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'blockDuration' to null.");
            } else {
                ((ChronoFlightDBRealmProxyInterface) obj).realmSet$blockDuration((long) json.getLong("blockDuration"));
            }
        }
        if (json.has("isLocalTime")) {
            if (json.isNull("isLocalTime")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isLocalTime' to null.");
            } else {
                ((ChronoFlightDBRealmProxyInterface) obj).realmSet$isLocalTime((boolean) json.getBoolean("isLocalTime"));
            }
        }
        // The airport fields accept null and clear the column in that case.
        if (json.has("takeoffAirport")) {
            if (json.isNull("takeoffAirport")) {
                ((ChronoFlightDBRealmProxyInterface) obj).realmSet$takeoffAirport(null);
            } else {
                ((ChronoFlightDBRealmProxyInterface) obj).realmSet$takeoffAirport((String) json.getString("takeoffAirport"));
            }
        }
        if (json.has("landingAirport")) {
            if (json.isNull("landingAirport")) {
                ((ChronoFlightDBRealmProxyInterface) obj).realmSet$landingAirport(null);
            } else {
                ((ChronoFlightDBRealmProxyInterface) obj).realmSet$landingAirport((String) json.getString("landingAirport"));
            }
        }
        // Returns the managed proxy, existing or new, with the JSON fields applied.
        return obj;
    }

    /**
     * Reads one JSON object from the stream into an unmanaged ChronoFlightDB and then copies it
     * into the Realm with copyToRealm. Unlike createOrUpdateUsingJsonObject it never looks for an
     * existing row, and it requires the key to be present and non-null. Unknown names are skipped,
     * and a name given twice keeps the later value.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @SuppressWarnings("cast")
    public static ChronoFlightDB createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // Fields are gathered on an unmanaged object first, so the row is only created by
        // copyToRealm after the whole object has been read.
        ChronoFlightDB obj = new ChronoFlightDB();
        reader.beginObject();
        boolean takeOffTimestampFound = false;
        // Names may come in any order; each branch consumes exactly one value so the reader stays
        // on the next name.
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("takeOffTimestamp")) {
                // The null token is consumed before the throw, so the reader sits past the value
                // if the caller catches the exception.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'takeOffTimestamp' to null.");
                } else {
                    ((ChronoFlightDBRealmProxyInterface) obj).realmSet$takeOffTimestamp((long) reader.nextLong());
                    // Remembers that the key was seen so the check after endObject can reject an
                    // object without one.
                    takeOffTimestampFound = true;
                }
            } else if (name.equals("blockOffTimestamp")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'blockOffTimestamp' to null.");
                } else {
                    ((ChronoFlightDBRealmProxyInterface) obj).realmSet$blockOffTimestamp((long) reader.nextLong());
                }
            } else if (name.equals("landingTimestamp")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'landingTimestamp' to null.");
                } else {
                    ((ChronoFlightDBRealmProxyInterface) obj).realmSet$landingTimestamp((long) reader.nextLong());
                }
            } else if (name.equals("blockOnTimestamp")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'blockOnTimestamp' to null.");
                } else {
                    ((ChronoFlightDBRealmProxyInterface) obj).realmSet$blockOnTimestamp((long) reader.nextLong());
                }
            } else if (name.equals("flightDuration")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'flightDuration' to null.");
                } else {
                    ((ChronoFlightDBRealmProxyInterface) obj).realmSet$flightDuration((long) reader.nextLong());
                }
            } else if (name.equals("blockDuration")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'blockDuration' to null.");
                } else {
                    ((ChronoFlightDBRealmProxyInterface) obj).realmSet$blockDuration((long) reader.nextLong());
                }
            } else if (name.equals("isLocalTime")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isLocalTime' to null.");
                } else {
                    ((ChronoFlightDBRealmProxyInterface) obj).realmSet$isLocalTime((boolean) reader.nextBoolean());
                }
            } else if (name.equals("takeoffAirport")) {
                // A null airport is consumed and stored as null.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ChronoFlightDBRealmProxyInterface) obj).realmSet$takeoffAirport(null);
                } else {
                    ((ChronoFlightDBRealmProxyInterface) obj).realmSet$takeoffAirport((String) reader.nextString());
                }
            } else if (name.equals("landingAirport")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ChronoFlightDBRealmProxyInterface) obj).realmSet$landingAirport(null);
                } else {
                    ((ChronoFlightDBRealmProxyInterface) obj).realmSet$landingAirport((String) reader.nextString());
                }
            } else {
                // Unknown names have their value skipped so parsing can continue with the next
                // name.
                reader.skipValue();
            }
        }
        reader.endObject();
        // Checked only after the whole object is read, since the key may come after other fields.
        if (!takeOffTimestampFound) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'takeOffTimestamp'.");
        }
        // Copying the finished unmanaged object is the step that creates the row with the key read
        // above.
        return realm.copyToRealm(obj);
    }

    /**
     * Returns a managed ChronoFlightDB in this Realm for the given object. An object already
     * managed by a Realm with the same path is returned unchanged, and one managed on another
     * thread is rejected. Otherwise, with update true and a stored row whose key matches, that row
     * is bound to a new proxy and overwritten by update; in every other case copy creates a row.
     * The cache maps source objects to their results so one source passed twice yields one result.
     */
    public static ChronoFlightDB copyOrUpdate(Realm realm, ChronoFlightDB object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null) {
                BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
                // The thread check comes before the path check, so even a same-file object owned
                // by another thread throws.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // A source already handled in this operation returns its earlier result without touching
        // the table.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (ChronoFlightDB) cachedRealmObject;
        }

        ChronoFlightDB realmObject = null;
        // canUpdate starts as the caller's flag and drops to false when no row has the key, which
        // routes the object to copy.
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(ChronoFlightDB.class);
            ChronoFlightDBColumnInfo columnInfo = (ChronoFlightDBColumnInfo) realm.getSchema().getColumnInfo(ChronoFlightDB.class);
            long pkColumnIndex = columnInfo.takeOffTimestampIndex;
            long rowIndex = table.findFirstLong(pkColumnIndex, ((ChronoFlightDBRealmProxyInterface) object).realmGet$takeOffTimestamp());
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                // Same context steps as in createOrUpdateUsingJsonObject: acceptDefaultValue false
                // protects the stored row while the proxy is built, and the finally clear keeps
                // the thread-local from reaching later proxies.
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(ChronoFlightDB.class), false, Collections.<String> emptyList());
                    realmObject = new io.realm.ChronoFlightDBRealmProxy();
                    // Cached before update runs so later references to the same source resolve to
                    // this proxy.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        // Example: update true with key 100 already stored goes to update and rewrites the eight
        // non-key fields of that row; update false, or no stored 100, goes to copy.
        return (canUpdate) ? update(realm, realmObject, object, cache) : copy(realm, object, update, cache);
    }

    /**
     * Creates a row keyed by the source's takeOffTimestamp and copies the eight other fields onto
     * its proxy. The cache is checked first and filled before the fields are set, so the source
     * maps to this row from the moment the row exists.
     */
    public static ChronoFlightDB copy(Realm realm, ChronoFlightDB newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (ChronoFlightDB) cachedRealmObject;
        }

        // false disables default values while the new proxy is built, so only the explicit sets
        // below reach the row; the key is fixed by this call because its setter refuses later
        // changes.
        ChronoFlightDB realmObject = realm.createObjectInternal(ChronoFlightDB.class, ((ChronoFlightDBRealmProxyInterface) newObject).realmGet$takeOffTimestamp(), false, Collections.<String>emptyList());
        cache.put(newObject, (RealmObjectProxy) realmObject);
        ((ChronoFlightDBRealmProxyInterface) realmObject).realmSet$blockOffTimestamp(((ChronoFlightDBRealmProxyInterface) newObject).realmGet$blockOffTimestamp());
        ((ChronoFlightDBRealmProxyInterface) realmObject).realmSet$landingTimestamp(((ChronoFlightDBRealmProxyInterface) newObject).realmGet$landingTimestamp());
        ((ChronoFlightDBRealmProxyInterface) realmObject).realmSet$blockOnTimestamp(((ChronoFlightDBRealmProxyInterface) newObject).realmGet$blockOnTimestamp());
        ((ChronoFlightDBRealmProxyInterface) realmObject).realmSet$flightDuration(((ChronoFlightDBRealmProxyInterface) newObject).realmGet$flightDuration());
        ((ChronoFlightDBRealmProxyInterface) realmObject).realmSet$blockDuration(((ChronoFlightDBRealmProxyInterface) newObject).realmGet$blockDuration());
        ((ChronoFlightDBRealmProxyInterface) realmObject).realmSet$isLocalTime(((ChronoFlightDBRealmProxyInterface) newObject).realmGet$isLocalTime());
        ((ChronoFlightDBRealmProxyInterface) realmObject).realmSet$takeoffAirport(((ChronoFlightDBRealmProxyInterface) newObject).realmGet$takeoffAirport());
        ((ChronoFlightDBRealmProxyInterface) realmObject).realmSet$landingAirport(((ChronoFlightDBRealmProxyInterface) newObject).realmGet$landingAirport());
        // Returns the proxy bound to the new row.
        return realmObject;
    }

    /**
     * Writes one object straight into the table through native setters, without building a proxy,
     * and returns its row index. A managed object of the same Realm file returns its own row index
     * and is not rewritten. A key already in the table is reported as a duplicate rather than
     * updated, and the cache records the source-to-row mapping.
     */
    public static long insert(Realm realm, ChronoFlightDB object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(ChronoFlightDB.class);
        long tableNativePtr = table.getNativePtr();
        ChronoFlightDBColumnInfo columnInfo = (ChronoFlightDBColumnInfo) realm.getSchema().getColumnInfo(ChronoFlightDB.class);
        long pkColumnIndex = columnInfo.takeOffTimestampIndex;
        long rowIndex = Table.NO_MATCH;
        // Boxed from the long getter; the boxed value is also what the duplicate-key exception
        // receives.
        Long primaryKeyValue = ((ChronoFlightDBRealmProxyInterface) object).realmGet$takeOffTimestamp();
        if (primaryKeyValue != null) {
            // Native lookup of the first row whose key column equals the object's key.
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((ChronoFlightDBRealmProxyInterface) object).realmGet$takeOffTimestamp());
        }
        if (rowIndex == Table.NO_MATCH) {
            // No row has this key, so a row holding only the key is created and the other columns
            // are filled below.
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((ChronoFlightDBRealmProxyInterface) object).realmGet$takeOffTimestamp());
        } else {
            // Plain insert never overwrites: finding the key means a duplicate, reported through
            // Table's exception helper.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        cache.put(object, rowIndex);
        // The final false writes each value as an explicit value, not a default.
        Table.nativeSetLong(tableNativePtr, columnInfo.blockOffTimestampIndex, rowIndex, ((ChronoFlightDBRealmProxyInterface) object).realmGet$blockOffTimestamp(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.landingTimestampIndex, rowIndex, ((ChronoFlightDBRealmProxyInterface) object).realmGet$landingTimestamp(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.blockOnTimestampIndex, rowIndex, ((ChronoFlightDBRealmProxyInterface) object).realmGet$blockOnTimestamp(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.flightDurationIndex, rowIndex, ((ChronoFlightDBRealmProxyInterface) object).realmGet$flightDuration(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.blockDurationIndex, rowIndex, ((ChronoFlightDBRealmProxyInterface) object).realmGet$blockDuration(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isLocalTimeIndex, rowIndex, ((ChronoFlightDBRealmProxyInterface) object).realmGet$isLocalTime(), false);
        String realmGet$takeoffAirport = ((ChronoFlightDBRealmProxyInterface) object).realmGet$takeoffAirport();
        // A null airport is not written, leaving the new row's column at its initial state;
        // insertOrUpdate writes null explicitly because it may be reusing a row.
        if (realmGet$takeoffAirport != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.takeoffAirportIndex, rowIndex, realmGet$takeoffAirport, false);
        }
        String realmGet$landingAirport = ((ChronoFlightDBRealmProxyInterface) object).realmGet$landingAirport();
        if (realmGet$landingAirport != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.landingAirportIndex, rowIndex, realmGet$landingAirport, false);
        }
        return rowIndex;
    }

    /**
     * Bulk form of insert: the table, native pointer and column info are fetched once for the
     * whole iterator. Objects already in the cache are skipped, so a repeated element is written
     * once, and each element must be a ChronoFlightDB or the cast throws.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(ChronoFlightDB.class);
        long tableNativePtr = table.getNativePtr();
        ChronoFlightDBColumnInfo columnInfo = (ChronoFlightDBColumnInfo) realm.getSchema().getColumnInfo(ChronoFlightDB.class);
        long pkColumnIndex = columnInfo.takeOffTimestampIndex;
        ChronoFlightDB object = null;
        while (objects.hasNext()) {
            object = (ChronoFlightDB) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy
                        && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                        && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // A managed object of this Realm file is recorded with its own row index and
                    // left as is.
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = Table.NO_MATCH;
                Long primaryKeyValue = ((ChronoFlightDBRealmProxyInterface) object).realmGet$takeOffTimestamp();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((ChronoFlightDBRealmProxyInterface) object).realmGet$takeOffTimestamp());
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((ChronoFlightDBRealmProxyInterface) object).realmGet$takeOffTimestamp());
                } else {
                    // As in the single-object insert, an existing key is a duplicate; rows written
                    // for earlier elements stay written when this throws.
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                Table.nativeSetLong(tableNativePtr, columnInfo.blockOffTimestampIndex, rowIndex, ((ChronoFlightDBRealmProxyInterface) object).realmGet$blockOffTimestamp(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.landingTimestampIndex, rowIndex, ((ChronoFlightDBRealmProxyInterface) object).realmGet$landingTimestamp(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.blockOnTimestampIndex, rowIndex, ((ChronoFlightDBRealmProxyInterface) object).realmGet$blockOnTimestamp(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.flightDurationIndex, rowIndex, ((ChronoFlightDBRealmProxyInterface) object).realmGet$flightDuration(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.blockDurationIndex, rowIndex, ((ChronoFlightDBRealmProxyInterface) object).realmGet$blockDuration(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isLocalTimeIndex, rowIndex, ((ChronoFlightDBRealmProxyInterface) object).realmGet$isLocalTime(), false);
                String realmGet$takeoffAirport = ((ChronoFlightDBRealmProxyInterface) object).realmGet$takeoffAirport();
                if (realmGet$takeoffAirport != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.takeoffAirportIndex, rowIndex, realmGet$takeoffAirport, false);
                }
                String realmGet$landingAirport = ((ChronoFlightDBRealmProxyInterface) object).realmGet$landingAirport();
                if (realmGet$landingAirport != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.landingAirportIndex, rowIndex, realmGet$landingAirport, false);
                }
            }
        }
    }

    /**
     * Like insert, but a key already in the table selects that row for overwrite instead of
     * raising a duplicate error. Every non-key column is rewritten, with explicit nulls for
     * missing airports, so the row ends up matching the object.
     */
    public static long insertOrUpdate(Realm realm, ChronoFlightDB object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(ChronoFlightDB.class);
        long tableNativePtr = table.getNativePtr();
        ChronoFlightDBColumnInfo columnInfo = (ChronoFlightDBColumnInfo) realm.getSchema().getColumnInfo(ChronoFlightDB.class);
        long pkColumnIndex = columnInfo.takeOffTimestampIndex;
        long rowIndex = Table.NO_MATCH;
        Long primaryKeyValue = ((ChronoFlightDBRealmProxyInterface) object).realmGet$takeOffTimestamp();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((ChronoFlightDBRealmProxyInterface) object).realmGet$takeOffTimestamp());
        }
        // Only a missing key creates a row; a found row is reused.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((ChronoFlightDBRealmProxyInterface) object).realmGet$takeOffTimestamp());
        }
        // The cache gets the row index whether the row was found or created.
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.blockOffTimestampIndex, rowIndex, ((ChronoFlightDBRealmProxyInterface) object).realmGet$blockOffTimestamp(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.landingTimestampIndex, rowIndex, ((ChronoFlightDBRealmProxyInterface) object).realmGet$landingTimestamp(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.blockOnTimestampIndex, rowIndex, ((ChronoFlightDBRealmProxyInterface) object).realmGet$blockOnTimestamp(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.flightDurationIndex, rowIndex, ((ChronoFlightDBRealmProxyInterface) object).realmGet$flightDuration(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.blockDurationIndex, rowIndex, ((ChronoFlightDBRealmProxyInterface) object).realmGet$blockDuration(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isLocalTimeIndex, rowIndex, ((ChronoFlightDBRealmProxyInterface) object).realmGet$isLocalTime(), false);
        String realmGet$takeoffAirport = ((ChronoFlightDBRealmProxyInterface) object).realmGet$takeoffAirport();
        if (realmGet$takeoffAirport != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.takeoffAirportIndex, rowIndex, realmGet$takeoffAirport, false);
        } else {
            // Writing null matters here because a reused row may still hold an earlier airport
            // string.
            Table.nativeSetNull(tableNativePtr, columnInfo.takeoffAirportIndex, rowIndex, false);
        }
        String realmGet$landingAirport = ((ChronoFlightDBRealmProxyInterface) object).realmGet$landingAirport();
        if (realmGet$landingAirport != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.landingAirportIndex, rowIndex, realmGet$landingAirport, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.landingAirportIndex, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Bulk form of insertOrUpdate with the same per-object steps; cached objects are skipped, and
     * two distinct objects with the same key end with the later object's values in the shared row.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(ChronoFlightDB.class);
        long tableNativePtr = table.getNativePtr();
        ChronoFlightDBColumnInfo columnInfo = (ChronoFlightDBColumnInfo) realm.getSchema().getColumnInfo(ChronoFlightDB.class);
        long pkColumnIndex = columnInfo.takeOffTimestampIndex;
        ChronoFlightDB object = null;
        while (objects.hasNext()) {
            object = (ChronoFlightDB) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy
                        && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                        && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = Table.NO_MATCH;
                Long primaryKeyValue = ((ChronoFlightDBRealmProxyInterface) object).realmGet$takeOffTimestamp();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((ChronoFlightDBRealmProxyInterface) object).realmGet$takeOffTimestamp());
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((ChronoFlightDBRealmProxyInterface) object).realmGet$takeOffTimestamp());
                }
                cache.put(object, rowIndex);
                Table.nativeSetLong(tableNativePtr, columnInfo.blockOffTimestampIndex, rowIndex, ((ChronoFlightDBRealmProxyInterface) object).realmGet$blockOffTimestamp(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.landingTimestampIndex, rowIndex, ((ChronoFlightDBRealmProxyInterface) object).realmGet$landingTimestamp(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.blockOnTimestampIndex, rowIndex, ((ChronoFlightDBRealmProxyInterface) object).realmGet$blockOnTimestamp(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.flightDurationIndex, rowIndex, ((ChronoFlightDBRealmProxyInterface) object).realmGet$flightDuration(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.blockDurationIndex, rowIndex, ((ChronoFlightDBRealmProxyInterface) object).realmGet$blockDuration(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isLocalTimeIndex, rowIndex, ((ChronoFlightDBRealmProxyInterface) object).realmGet$isLocalTime(), false);
                String realmGet$takeoffAirport = ((ChronoFlightDBRealmProxyInterface) object).realmGet$takeoffAirport();
                if (realmGet$takeoffAirport != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.takeoffAirportIndex, rowIndex, realmGet$takeoffAirport, false);
                } else {
                    // Clears a value that a reused row may still hold.
                    Table.nativeSetNull(tableNativePtr, columnInfo.takeoffAirportIndex, rowIndex, false);
                }
                String realmGet$landingAirport = ((ChronoFlightDBRealmProxyInterface) object).realmGet$landingAirport();
                if (realmGet$landingAirport != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.landingAirportIndex, rowIndex, realmGet$landingAirport, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.landingAirportIndex, rowIndex, false);
                }
            }
        }
    }

    /**
     * Makes an unmanaged ChronoFlightDB holding the current values of a managed one, or returns
     * null past maxDepth or for null input. The cache maps each source to its copy and the
     * shallowest depth it was reached at, so repeated sources share one copy. Example: maxDepth 1
     * gives a copy at depth 0 or 1 and null at depth 2.
     */
    public static ChronoFlightDB createDetachedCopy(ChronoFlightDB realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        ChronoFlightDB unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new ChronoFlightDB();
            // Registered before the fields are filled so a later lookup of the same source finds
            // this copy.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // Seen before at the same or a shallower depth, so the existing copy is returned
                // as is; for example cached at minDepth 0 and reached again at 1.
                return (ChronoFlightDB) cachedObject.object;
            }
            unmanagedObject = (ChronoFlightDB) cachedObject.object;
            // Reached now at a shallower depth than before, for example cached at 2 and now at 1,
            // so the copy is refilled below and minDepth lowered to 1.
            cachedObject.minDepth = currentDepth;
        }
        ((ChronoFlightDBRealmProxyInterface) unmanagedObject).realmSet$takeOffTimestamp(((ChronoFlightDBRealmProxyInterface) realmObject).realmGet$takeOffTimestamp());
        ((ChronoFlightDBRealmProxyInterface) unmanagedObject).realmSet$blockOffTimestamp(((ChronoFlightDBRealmProxyInterface) realmObject).realmGet$blockOffTimestamp());
        ((ChronoFlightDBRealmProxyInterface) unmanagedObject).realmSet$landingTimestamp(((ChronoFlightDBRealmProxyInterface) realmObject).realmGet$landingTimestamp());
        ((ChronoFlightDBRealmProxyInterface) unmanagedObject).realmSet$blockOnTimestamp(((ChronoFlightDBRealmProxyInterface) realmObject).realmGet$blockOnTimestamp());
        ((ChronoFlightDBRealmProxyInterface) unmanagedObject).realmSet$flightDuration(((ChronoFlightDBRealmProxyInterface) realmObject).realmGet$flightDuration());
        ((ChronoFlightDBRealmProxyInterface) unmanagedObject).realmSet$blockDuration(((ChronoFlightDBRealmProxyInterface) realmObject).realmGet$blockDuration());
        ((ChronoFlightDBRealmProxyInterface) unmanagedObject).realmSet$isLocalTime(((ChronoFlightDBRealmProxyInterface) realmObject).realmGet$isLocalTime());
        ((ChronoFlightDBRealmProxyInterface) unmanagedObject).realmSet$takeoffAirport(((ChronoFlightDBRealmProxyInterface) realmObject).realmGet$takeoffAirport());
        ((ChronoFlightDBRealmProxyInterface) unmanagedObject).realmSet$landingAirport(((ChronoFlightDBRealmProxyInterface) realmObject).realmGet$landingAirport());
        // The copy carries all nine fields, key included.
        return unmanagedObject;
    }

    /**
     * Overwrites the eight non-key fields of a managed row with the values of newObject; the key
     * is not set, since both already share it and its setter would throw.
     */
    static ChronoFlightDB update(Realm realm, ChronoFlightDB realmObject, ChronoFlightDB newObject, Map<RealmModel, RealmObjectProxy> cache) {
        ((ChronoFlightDBRealmProxyInterface) realmObject).realmSet$blockOffTimestamp(((ChronoFlightDBRealmProxyInterface) newObject).realmGet$blockOffTimestamp());
        ((ChronoFlightDBRealmProxyInterface) realmObject).realmSet$landingTimestamp(((ChronoFlightDBRealmProxyInterface) newObject).realmGet$landingTimestamp());
        ((ChronoFlightDBRealmProxyInterface) realmObject).realmSet$blockOnTimestamp(((ChronoFlightDBRealmProxyInterface) newObject).realmGet$blockOnTimestamp());
        ((ChronoFlightDBRealmProxyInterface) realmObject).realmSet$flightDuration(((ChronoFlightDBRealmProxyInterface) newObject).realmGet$flightDuration());
        ((ChronoFlightDBRealmProxyInterface) realmObject).realmSet$blockDuration(((ChronoFlightDBRealmProxyInterface) newObject).realmGet$blockDuration());
        ((ChronoFlightDBRealmProxyInterface) realmObject).realmSet$isLocalTime(((ChronoFlightDBRealmProxyInterface) newObject).realmGet$isLocalTime());
        ((ChronoFlightDBRealmProxyInterface) realmObject).realmSet$takeoffAirport(((ChronoFlightDBRealmProxyInterface) newObject).realmGet$takeoffAirport());
        ((ChronoFlightDBRealmProxyInterface) realmObject).realmSet$landingAirport(((ChronoFlightDBRealmProxyInterface) newObject).realmGet$landingAirport());
        return realmObject;
    }

    /**
     * Lists the nine fields as name:value pairs; an invalid proxy, such as one whose row was
     * deleted, returns the fixed text so no getter runs on it.
     */
    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("ChronoFlightDB = proxy[");
        stringBuilder.append("{takeOffTimestamp:");
        stringBuilder.append(realmGet$takeOffTimestamp());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{blockOffTimestamp:");
        stringBuilder.append(realmGet$blockOffTimestamp());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{landingTimestamp:");
        stringBuilder.append(realmGet$landingTimestamp());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{blockOnTimestamp:");
        stringBuilder.append(realmGet$blockOnTimestamp());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{flightDuration:");
        stringBuilder.append(realmGet$flightDuration());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{blockDuration:");
        stringBuilder.append(realmGet$blockDuration());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isLocalTime:");
        stringBuilder.append(realmGet$isLocalTime());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{takeoffAirport:");
        // A null airport prints as the word null.
        stringBuilder.append(realmGet$takeoffAirport() != null ? realmGet$takeoffAirport() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{landingAirport:");
        stringBuilder.append(realmGet$landingAirport() != null ? realmGet$landingAirport() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Exposes the proxy state so the static helpers can reach the Realm and row of any proxy
     * through the RealmObjectProxy interface.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Hashes the Realm file path, table name and row index, the same three values equals compares,
     * so equal proxies hash alike whatever their field values.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into an int: index 5 gives 5, while 4294967297 gives
        // 4294967297 xor 1 = 4294967296, whose low 32 bits are 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they point at the same row of the same table in the same Realm
     * file; field values are not compared, so two rows with identical contents are unequal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Only another ChronoFlightDBRealmProxy can be equal; an unmanaged ChronoFlightDB with the
        // same values is not.
        if (o == null || getClass() != o.getClass()) return false;

        ChronoFlightDBRealmProxy otherProxy = (ChronoFlightDBRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = otherProxy.proxyState.getRealm$realm().getPath();
        // Null-safe comparison in which two null paths count as equal.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = otherProxy.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Once file and table match, the row index decides.
        if (proxyState.getRow$realm().getIndex() != otherProxy.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
