/*
 * Drives loading of a JSON resource description: a load method asks a SyncListener for a Resource
 * at a URL, and later calls to advance, resume or advanceOnce poll that fetch. While the decoded
 * state is 0, processPending waits for the fetch, reads its bytes as JSON, and uses the decoded
 * "version" either to parse into the existing ResourceData or to build a new one through an
 * archive holder. Once entries exist, decoded state 1 makes the same polling calls run checkItems
 * until every entry fetch is ready. The parse methods take JSON text directly and skip the fetch.
 * state and version are stored multiplied by constants and decoded on each read, and many methods
 * rethrow runtime errors through ExceptionWrapper with a method tag.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONObject;

public class ResourceLoader {

    // kept encoded; multiply by 195764803 to read
    int version = 0;
    /**
     * Pending fetch returned by SyncListener.request; the byte-reading methods do nothing while it
     * is null and set it to null once a read completes.
     */
    Resource resource;
    /**
     * Replaced by each start method with a new Connection from StringEncoder.create; the getters
     * only return it.
     */
    Connection connection;
    // kept encoded; multiply by 211326051 to read
    int state = 876180149;
    public static final int STATE_NONE = -1;
    static final int STATE_IDLE = 0;
    /**
     * Equal to the bound 3 that the parse methods compare the decoded state against; the
     * entries-based values 1 and 2 fall below it.
     */
    public static final int STATE_LOADED = 3;
    public static final int STATE_PARSED = 2;
    /**
     * Parsed model; the default constructor leaves it null, and the version-below-2 parse path and
     * every accessor dereference it, so those calls need data set first, while the version-2 path
     * replaces it.
     */
    ResourceData data;
    static Cache cache;
    /**
     * Handed to the archive holder's build step; the load methods overwrite it only with a
     * non-empty value.
     */
    String basePath;
    /**
     * Assigned before the URL is parsed, so a malformed URL stays recorded here.
     */
    String sourceUrl;
    /**
     * Key passed to Connection.start by the start methods.
     */
    String key;
    
    /**
     * Copies another loader's fields, so both share the same connection and data objects; resource
     * is not copied, so the copy has no fetch to poll. A null parent gives the same field values
     * as the default constructor.
     */
    public ResourceLoader(ResourceLoader parent) {
        if (null == parent) {
            return;
        }
        
        this.connection = parent.connection;
        this.data = parent.data;
        // Multiplying by 1 copies the encoded value as is; state and version stay encoded across
        // loaders.
        this.state = parent.state * 1;
        this.sourceUrl = parent.sourceUrl;
        this.key = parent.key;
        this.basePath = parent.basePath;
        this.resource = null;
        this.version = 1 * parent.version;
    }

    
    /**
     * guard is ignored. Any RuntimeException is rethrown through ExceptionWrapper.wrap with a tag
     * naming the method, as in the other wrapped methods.
     */
    public Connection getConnection(int guard) {
        try {
            return this.connection;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, new StringBuilder().append("is.ap(").append(')').toString());
        }
    }

   
    /**
     * Returns data.items on a non-null loader. guard does not affect the result.
     */
    public static ArrayList getItemsOf(ResourceLoader loader, int guard) {
        if (loader == null) {
            return loader.getAltListOf(guard);
        }
        try {
            return loader.data.items;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, new StringBuilder().append("is.au(").append(')').toString());
        }
    }

    /**
     * Returns false for a null or empty URL, a null listener or a malformed URL. guard must be
     * below -84129033, or an IllegalStateException is thrown and then wrapped. The null-URL test
     * comes before that guard, so a null URL returns false whatever guard is.
     */
    public boolean loadUrl(String url, String basePath, SyncListener listener, int guard) {
        try {
            if (url == null) {
                return false;
            }
            if (guard >= -84129033) {
                throw new IllegalStateException();
            }
            if (url.isEmpty()) {
                return false;
            }
            if (null == listener) {
                if (guard >= -84129033) {
                    throw new IllegalStateException();
                }
                return false;
            }
            // Drops any earlier fetch first, so neither a new request nor a malformed URL leaves
            // the previous resource in place.
            this.clearResource((short) -10449);
            try {
                this.sourceUrl = url;
                // new URL throws MalformedURLException before request is called for a string with
                // no protocol, such as "abc".
                this.resource = listener.request(new URL(this.sourceUrl), -1352286354);
                // Zero stays zero under any multiplier, so decoded state 0 routes the next
                // advance, resume or advanceOnce call to processPending.
                this.state = 0;
            }
            catch (MalformedURLException ex) {
                this.clearResource((short) -19888);
                // Encoded failure code; it decodes to neither 0 nor 1, so the polling methods do
                // nothing afterward.
                this.state = 790246700;
                return false;
            }
            // basePath must be non-null. An empty basePath keeps the previous this.basePath.
            if (!basePath.isEmpty()) {
                if (guard >= -84129033) {
                    throw new IllegalStateException();
                }
                this.basePath = basePath;
            }
            return true;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, new StringBuilder().append("is.aj(").append(')').toString());
        }
    }

   
    /**
     * Needs data set; otherwise the NullPointerException escapes unwrapped.
     */
    public String getTitle() {
        return this.data.getName(1244655205);
    }

    /**
     * guard is ignored. Returns the decoded state.
     */
    public int getStateValue(int guard) {
        try {
            return this.state * 211326051;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, new StringBuilder().append("is.al(").append(')').toString());
        }
    }

    /**
     * Returns data.items, the same list getItemsOf returns; getEntries, getEntryList and
     * getItemsAlt return data.entries instead.
     */
    public ArrayList getItemList() {
        return this.data.items;
    }

    /**
     * Parses a JSON string in place of fetched bytes. Returns true when the decoded state ends
     * below 3. guard must be above 2146000916 on the paths that reach its guards, or an
     * IllegalStateException is raised and wrapped.
     */
    public boolean parseConfig(String jsonText, SyncListener listener, int guard) {
        try {
            try {
                // String.getBytes uses the platform default charset; an
                // UnsupportedEncodingException from JsonContent is handled by the outer catch.
                final JsonContent content = new JsonContent(jsonText.getBytes());
                final JSONObject json = content.getJsonForByte((byte) (-3));
                try {
                    // A null json, a missing key or a non-integer "version" all land in this catch
                    // and return false before data is touched.
                    this.version = json.getInt("version") * 1574746731;
                }
                catch (Exception ex) {
                    this.clearResource((short) -9699);
                    this.state = -962113598;
                    return false;
                }
                // Passes the decoded version to data.parse; data must already exist because this
                // path never creates it.
                if (!this.data.parse(json, 195764803 * this.version, listener, (byte) (-1))) {
                    if (guard <= 2146000916) {
                        throw new IllegalStateException();
                    }
                    // This code is replaced below by the entries-based state, which alone decides
                    // the return value on this path.
                    this.state = -962113598;
                }
                int nextState;
                if (!this.data.entries.isEmpty()) {
                    if (guard <= 2146000916) {
                        throw new IllegalStateException();
                    }
                    nextState = 1;
                } else {
                    nextState = 2;
                }
                // nextState is 1 when entries exist and 2 when there are none. Both are stored scaled
                // by the encoding constant.
                this.state = nextState * (-876180149);
            }
            catch (UnsupportedEncodingException ex) {
                this.state = -962113598;
            }
            // Worked case: entries present gives nextState 1, stored as -876180149, read back as
            // 1, and 1 < 3 returns true.
            if (this.state * 211326051 < 3) {
                if (guard <= 2146000916) {
                    throw new IllegalStateException();
                }
                return true;
            }
            return false;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, new StringBuilder().append("is.at(").append(')').toString());
        }
    }

   
   
    /**
     * Unguarded copy of the processPending steps with its own failure codes. A null JSON result
     * returns with the resource kept, so a later call reads the same bytes again.
     */
    void loadFromBytes(SyncListener listener) {
        if (null == this.resource) {
            return;
        }
        // Not ready yet: returns with state and resource unchanged, so the next call polls again.
        if (!this.resource.isReady(838239999)) {
            return;
        }
        final byte[] bytes = Resource.readBytes(this.resource, -1860511057);
        // A ready resource that yields no bytes is dropped, so no later call retries it.
        if (bytes == null) {
            this.clearResource((short) 1099);
            this.state = 790246700;
            return;
        }
        try {
            final JsonContent content = new JsonContent(bytes);
            final JSONObject json = content.getJsonForByte((byte) -113);
            if (json == null) {
                return;
            }
            try {
                this.version = json.getInt("version") * 1574746731;
            }
            catch (Exception ex) {
                this.clearResource((short) 1474);
                this.state = 2140287987;
                return;
            }
            // Decoded versions below 2, zero and negatives included, parse into the existing data;
            // exactly 2 builds a new data object; above 2 leaves data untouched.
            if (195764803 * this.version < 2) {
                if (!this.data.parse(json, this.version * 195764803, listener, (byte) (-1))) {
                    this.state = 506575064;
                }
            }
            else if (this.version * 195764803 == 2) {           
                final SkeletonArchiveHolder holder = ArchiveFactory.newHolder((byte) 8);
                holder.load(json, 195764803 * this.version, listener, -467091703);
                // The build result replaces data even when it is null, and isLoaded then reports
                // false.
                this.data = holder.build(this.basePath, (byte) (-85));
                if (null != this.data) {
                    // Any code checkItems stores is replaced by the assignment just after and
                    // again by the entries step below.
                    this.checkItems(2132954785);
                    this.state = -876180149;
                }
                else {
                    this.state = -790631786;
                }
            }
        }
        catch (UnsupportedEncodingException ex) {
            this.clearResource((short) 10398);
            this.state = 990188601;
            return;
        }
        // Whenever data exists, this step sets decoded state 1 for non-empty entries, so polling
        // moves on to checkItems, or 2 for none, replacing codes set earlier in the try.
        if (this.data != null) {
            this.state = (this.data.entries.isEmpty() ? 2 : 1) * -876180149;
        }
        // Clearing the fetch makes later calls return at once until a new load.
        this.resource = null;
    }

   
    public static void startConnection(ResourceLoader loader, String key, String url, String content) {
        if (loader == null) {
            loader.getListener();
        }
        // The old connection reference is dropped without any call on it; the new one starts with
        // the key, url, content and a mode byte.
        loader.connection = StringEncoder.create(1260647130);
        loader.key = key;
        loader.connection.start(loader.key, url, content, (byte) 4);
    }

   
    public ArrayList getEntries(byte guard) {
        try {
            return this.data.entries;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, new StringBuilder().append("is.ah(").append(')').toString());
        }
    }

   
    /**
     * Dispatches on the decoded state. 0 finishes the fetch, 1 waits on the entries, and any other
     * value does nothing. guard is ignored. processPending gets the one token it accepts.
     */
    public void advance(SyncListener listener, int guard) {
        try {
            // 211326051 is odd, so decoding is one-to-one modulo 2^32: only encoded 0 reads as 0
            // and only -876180149 reads as 1, and every stored failure code falls to default.
            switch (this.state * 211326051) {
                case 0: {
                    // processPending acts only on this exact token; any other value makes it
                    // return without work.
                    this.processPending(listener, 1587902701);
                    break;
                }
                case 1: {
                    this.checkItems(-985247295);
                    break;
                }
                default: {}
            }
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, new StringBuilder().append("is.ai(").append(')').toString());
        }
    }

   
    /**
     * Returns -1 when the key is absent, so a stored -1 looks the same as a missing key. guard
     * must not be 1947738874. A null value fails on unboxing and the error is wrapped.
     */
    public int getIntParam(String name, int guard) {
        try {
            int value;
            if (this.data.intParams.containsKey(name)) {
                if (guard == 1947738874) {
                    throw new IllegalStateException();
                }
                // The Integer cast unboxes the stored value, so a non-Integer value fails the
                // cast.
                value = (Integer) this.data.intParams.get(name);
            } else {
                value = -1;
            }
            return value;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, new StringBuilder().append("is.aa(").append(')').toString());
        }
    }

   
    /**
     * Same dispatch as advance without the outer wrapper; processPending and checkItems still wrap
     * their own errors.
     */
    public void resume(SyncListener listener) {
        switch (this.state * 211326051) {
            case 0: {
                this.processPending(listener, 1587902701);
                break;
            }
            case 1: {
                this.checkItems(-1550431238);
                break;
            }
            default: {}
        }
    }

   
    /**
     * guard is ignored. Only the resource reference is dropped. state is left to the caller.
     */
    void clearResource(short guard) {
        try {
            this.resource = null;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, new StringBuilder().append("is.ak(").append(')').toString());
        }
    }

   
    /**
     * Same lookup as getIntParam, with no guard check and no wrapping.
     */
    public static int getIntValue(ResourceLoader loader, String name) {
        // The (int) cast on the Object casts to Integer and unboxes, so a null or non-Integer
        // value throws here unwrapped.
        return loader.data.intParams.containsKey(name) ? ((int)loader.data.intParams.get(name)) : (-1);
    }

   
   
    /**
     * Does nothing unless guard is exactly 1587902701. Otherwise it follows the same steps as
     * loadFromBytes.
     */
    void processPending(SyncListener listener, int guard) {
        try {
            if (null == this.resource) {
                return;
            }
            // Every later guard test in this method repeats this check, so once execution passes
            // here none of them can throw.
            if (guard != 1587902701) {
                return;
            }
            if (!this.resource.isReady(1788804344)) {
                if (guard != 1587902701) {
                    throw new IllegalStateException();
                }
                return;
            }
            final byte[] bytes = Resource.readBytes(this.resource, 1987208244);
            if (bytes == null) {
                if (guard != 1587902701) {
                    throw new IllegalStateException();
                }
                this.clearResource((short) 16780);
                this.state = 790246700;
                return;
            }
            try {
                final JsonContent content = new JsonContent(bytes);
                final JSONObject json = content.getJsonForByte((byte)1);
                // A null JSON result returns with the resource kept, so the next call re-reads the
                // same bytes.
                if (json == null) {
                    if (guard != 1587902701) {
                        throw new IllegalStateException();
                    }
                    return;
                }
                try {
                    // A missing or non-integer "version" lands in the catch, which clears the
                    // fetch and stores a failure code.
                    this.version = json.getInt("version") * 1574746731;
                }
                catch (Exception ex) {
                    this.clearResource((short) 5504);
                    this.state = -962113598;
                    return;
                }
                // Same version dispatch as loadFromBytes; only the tokens and failure codes
                // differ.
                if (195764803 * this.version < 2) {
                    if (guard != 1587902701) {
                        throw new IllegalStateException();
                    }
                    if (!this.data.parse(json, this.version * 195764803, listener, (byte) (-1))) {
                        this.state = -962113598;
                    }
                }
                else if (this.version * 195764803 == 2) {
                    if (guard != 1587902701) {
                        throw new IllegalStateException();
                    }
                    final SkeletonArchiveHolder holder = ArchiveFactory.newHolder((byte) 8);
                    holder.load(json, 195764803 * this.version, listener, -467091703);
                    // data takes the build result even when null; a null result stores a failure
                    // code and skips the entries step below.
                    this.data = holder.build(this.basePath, (byte) 94);
                    if (null != this.data) {
                        if (guard != 1587902701) {
                            throw new IllegalStateException();
                        }
                        this.checkItems(-307518633);
                        this.state = -876180149;
                    }
                    else {
                        this.state = -1838293747;
                    }
                }
            }
            catch (UnsupportedEncodingException ex) {
                this.clearResource((short) 3286);
                this.state = -962113598;
                return;
            }
            // When data exists, decoded state ends as 1 or 2 here, replacing any code set by
            // checkItems or the parse branch above.
            if (this.data != null) {
                if (guard != 1587902701) {
                    throw new IllegalStateException();
                }
                int nextState;
                if (!this.data.entries.isEmpty()) {
                    if (guard != 1587902701) {
                        return;
                    }
                    nextState = 1;
                } else {
                    nextState = 2;
                }
                this.state = nextState * (-876180149);
            }
            // The not-ready and null-JSON returns skip this line and keep the resource, so polling
            // retries them.
            this.resource = null;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, new StringBuilder().append("is.az(").append(')').toString());
        }
    }
    
   
    /**
     * Two passes over entries. First, any entry whose resource is not ready ends the call with
     * state unchanged, so this waits until every fetch is ready. Then the first entry with
     * non-empty bytes sets one code and returns. If no entry has bytes, the resource is cleared
     * and another code is set. Entries with no resource are skipped in both passes. guard must
     * not be 2133757471.
     */
    void checkItems(int guard) {
        try {
            // Unchecked cast; a non-ResourceEntry element throws ClassCastException, which is
            // wrapped below.
            for (final ResourceEntry entry : (ArrayList<ResourceEntry>) this.data.entries) {
                if (guard == 2133757471) {
                    throw new IllegalStateException();
                }
                if (null != entry.resource) {
                    if (entry.resource.isReady(-386298731)) {
                        continue;
                    }
                    if (guard == 2133757471) {
                        throw new IllegalStateException();
                    }
                    return;
                }
            }
            final Iterator iterator = this.data.entries.iterator();
            while (iterator.hasNext()) {
                if (guard == 2133757471) {
                    throw new IllegalStateException();
                }
                final ResourceEntry entry = (ResourceEntry) iterator.next();
                // Example: for entries [no resource, empty bytes, ten bytes], the first two are
                // skipped and the third stores the code.
                if (entry.resource != null) {
                    final byte[] bytes = Resource.readBytes(entry.resource, 410976648);
                    if (null == bytes) {
                        continue;
                    }
                    if (bytes.length <= 0) {
                        continue;
                    }
                    if (guard == 2133757471) {
                        throw new IllegalStateException();
                    }
                    this.state = -1752360298;
                    return;
                }
            }
            // Also reached for an empty entries list, since both loops skip; the loader's own
            // fetch is cleared as well.
            this.clearResource((short)(-1564));
            this.state = -85933449;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, new StringBuilder().append("is.aw(").append(')').toString());
        }
    }

   
    /**
     * Returns the connection, null until a start method or the copy constructor sets it;
     * getSession and getHandler return the same field.
     */
    public Connection getListener() {
        return this.connection;
    }

   
    public Connection getSession() {
        return this.connection;
    }

   
    /**
     * Static form of setUrl that acts on the given loader. basePath must be non-null.
     */
    public static boolean setSourceUrl(ResourceLoader loader, String url, String basePath, SyncListener listener) {
        if (loader == null) {
            loader.getItemsAlt();
        }
        if (url == null || url.isEmpty()) {
            return false;
        }
        if (null == listener) {
            return false;
        }
        // Same order as setUrl: clear, record the url, request, then store decoded 0.
        loader.clearResource((short) (-22933));
        try {
            loader.sourceUrl = url;
            loader.resource = listener.request(new URL(loader.sourceUrl), -40082993);
            loader.state = 0;
        }
        catch (MalformedURLException ex) {
            loader.clearResource((short)14378);
            loader.state = 790246700;
            return false;
        }
        // A null basePath throws here after the request was issued and state already reads 0.
        if (!basePath.isEmpty()) {
            loader.basePath = basePath;
        }
        return true;
    }

   
    public Connection getHandler() {
        return this.connection;
    }

   
    /**
     * Same as loadUrl without the guard checks.
     */
    public boolean setUrl(String url, String basePath, SyncListener listener) {
        if (url == null || url.isEmpty()) {
            return false;
        }
        if (null == listener) {
            return false;
        }
        this.clearResource((short)5537);
        try {
            this.sourceUrl = url;
            this.resource = listener.request(new URL(this.sourceUrl), 2135158677);
            this.state = 0;
        }
        catch (MalformedURLException ex) {
            this.clearResource((short)5895);
            this.state = 790246700;
            return false;
        }
        // The URL is requested and state already reads 0 before this null-sensitive basePath
        // check.
        if (!basePath.isEmpty()) {
            this.basePath = basePath;
        }
        return true;
    }

   
    /**
     * Returns null when the name is absent. guard must not be -324652543. A stored value that is
     * not a String fails the cast, and the error is wrapped.
     */
    public String getStringParam(String name, int guard) {
        try {
            Object value;
            if (this.data.stringParams.containsKey(name)) {
                if (guard == -324652543) {
                    throw new IllegalStateException();
                }
                value = this.data.stringParams.get(name);
            } else {
                value = null;
            }
            return (String) value;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, new StringBuilder().append("is.am(").append(')').toString());
        }
    }

   
    /**
     * The start methods differ only in the StringEncoder token and the mode byte passed to start;
     * each replaces connection and key.
     */
    public void startLoad(final String key, String url, final String content) {
        this.connection = StringEncoder.create(1343622983);
        this.key = key;
        this.connection.start(this.key, url, content, (byte)49);
    }

   
    /**
     * The mode byte differs from startLoad's; key and connection are replaced the same way.
     */
    public void startSave(final String key, String url, final String content) {
        this.connection = StringEncoder.create(916203401);
        this.key = key;
        this.connection.start(this.key, url, content, (byte)(-16));
    }

   
    /**
     * Same replacement of connection and key as the other start methods, with its own mode byte.
     */
    public void startSync(final String key, String url, final String content) {
        this.connection = StringEncoder.create(-1077258377);
        this.key = key;
        this.connection.start(this.key, url, content, (byte)54);
    }

   
    /**
     * Static read of the connection; loader must be non-null.
     */
    public static Connection getConnectionOf(ResourceLoader loader) {
        return loader.connection;
    }

   
    /**
     * True once data is set by the copy constructor or a non-null archive build.
     */
    public boolean isLoaded() {
        return null != this.data;
    }

   
    /**
     * Same dispatch as resume; only the token given to checkItems differs, and checkItems rejects
     * only 2133757471.
     */
    public void advanceOnce(SyncListener listener) {
        switch (this.state * 211326051) {
            case 0: {
                this.processPending(listener, 1587902701);
                break;
            }
            case 1: {
                this.checkItems(-1613243204);
                break;
            }
            default: {}
        }
    }

   
    /**
     * Decoded state: 0 after a load until processPending finishes, then 1 or 2 when data exists,
     * or another code after a failure.
     */
    public int getStateCode() {
        return this.state * 211326051;
    }

   
    /**
     * Same steps as setUrl; only the request token and clearResource arguments differ.
     */
    public boolean loadUrlOnly(String url, String basePath, SyncListener listener) {
        if (url == null || url.isEmpty()) {
            return false;
        }
        if (null == listener) {
            return false;
        }
        this.clearResource((short)14055);
        try {
            this.sourceUrl = url;
            this.resource = listener.request(new URL(this.sourceUrl), 424241908);
            this.state = 0;
        }
        catch (MalformedURLException ex) {
            this.clearResource((short)(-2760));
            this.state = 790246700;
            return false;
        }
        if (!basePath.isEmpty()) {
            this.basePath = basePath;
        }
        return true;
    }

   
    public ResourceLoader() {
    }

    
    /**
     * Returns data.label, like getKeyName and getLabel, but wraps runtime errors; guard is
     * ignored.
     */
    public String getKey(int guard) {
        try {
            return this.data.label;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, new StringBuilder().append("is.ar(").append(')').toString());
        }
    }
    
   
    /**
     * Same as setUrl except that a malformed URL stores a different failure code.
     */
    public boolean loadUrlDefault(String url, String basePath, SyncListener listener) {
        if (url == null || url.isEmpty()) {
            return false;
        }
        if (null == listener) {
            return false;
        }
        this.clearResource((short)(-6514));
        try {
            this.sourceUrl = url;
            this.resource = listener.request(new URL(this.sourceUrl), 187892849);
            this.state = 0;
        }
        catch (MalformedURLException ex) {
            this.clearResource((short)2870);
            // This code differs from the one setUrl stores, so callers checking the decoded state
            // see a distinct value.
            this.state = -488244972;
            return false;
        }
        if (!basePath.isEmpty()) {
            this.basePath = basePath;
        }
        return true;
    }

   
    /**
     * Same test as isLoaded.
     */
    public boolean hasData() {
        return null != this.data;
    }

   
    /**
     * Returns the data's own array reference, so writes by the caller change data.floats.
     */
    public float[] getFloatData(int guard) {
        try {
            return this.data.floats;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, new StringBuilder().append("is.ad(").append(')').toString());
        }
    }

   
    /**
     * A stored non-String value throws ClassCastException here, unwrapped; an absent name gives
     * null.
     */
    public String getStringValue(String name) {
        return (String)(this.data.stringParams.containsKey(name) ? this.data.stringParams.get(name) : null);
    }

   
    public ArrayList getEntryList() {
        return this.data.entries;
    }

   
    public int getStateInt() {
        return this.state * 211326051;
    }
    
    /**
     * Same lookup as getTitle with a different token, plus wrapping.
     */
    public String getName(byte guard) {
        try {
            return this.data.getName(1926869057);
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, new StringBuilder().append("is.af(").append(')').toString());
        }
    }

   
    public ArrayList getAltList() {
        return this.data.altItems;
    }

   
    public float[] getFloats() {
        return this.data.floats;
    }

   
    /**
     * Static string parse. Apart from the version-read failure code, it stores and reads state
     * with the same encoding as parseSimple and the field comment.
     */
    public static boolean parseStatic(final ResourceLoader loader, String jsonText, final SyncListener listener) {
        if (loader == null) {
            loader.loadUrlOnly(jsonText, jsonText, listener);
        }
        try {
            final JsonContent content = new JsonContent(jsonText.getBytes());
            final JSONObject json = content.getJsonForByte((byte)(-55));
            try {
                loader.version = json.getInt("version") * 1574746731;
            }
            catch (Exception ex) {
                loader.clearResource((short)(-16683));
                loader.state = -1080405696;
                return false;
            }
            if (!loader.data.parse(json, 195764803 * loader.version, listener, (byte)(-1))) {
                loader.state = -962113598;
            }
            // Replaces any parse failure code, so once this line runs the decoded state is 1 or 2
            // and the method returns true.
            loader.state = (loader.data.entries.isEmpty() ? 2 : 1) * (-876180149);
        }
        catch (UnsupportedEncodingException ex) {
            loader.state = -962113598;
        }
        // Only the encoding failure code or the entries-based state reaches this comparison.
        return loader.state * 211326051 < 3;
    }

    
    /**
     * Reports whether data is set. The resource field is not consulted. guard must be above
     * -1314133683.
     */
    public boolean hasResource(int guard) {
        try {
            if (null != this.data) {
                if (guard <= -1314133683) {
                    throw new IllegalStateException();
                }
                return true;
            }
            return false;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, new StringBuilder().append("is.ac(").append(')').toString());
        }
    }
    
   
    /**
     * Same as parseConfig with no guard checks. It always returns true unless the version read
     * fails or the encoding check fails.
     */
    public static boolean parseSimple(final ResourceLoader loader, String jsonText, final SyncListener listener) {
        if (loader == null) {
            loader.getKeyName();
        }
        try {
            final JsonContent content = new JsonContent(jsonText.getBytes());
            final JSONObject json = content.getJsonForByte((byte)(-64));
            try {
                loader.version = json.getInt("version") * 1574746731;
            }
            catch (Exception ex) {
                loader.clearResource((short)14861);
                loader.state = -26729228;
                return false;
            }
            if (!loader.data.parse(json, 195764803 * loader.version, listener, (byte)(-1))) {
                loader.state = -962113598;
            }
            loader.state = (loader.data.entries.isEmpty() ? 2 : 1) * (-876180149);
        }
        catch (UnsupportedEncodingException ex) {
            loader.state = -962113598;
        }
        return loader.state * 211326051 < 3;
    }

   
    /**
     * Static form of checkItems, without the guard checks or wrapping.
     */
    public static void checkAll(ResourceLoader loader) {
        if (loader == null) {
            loader.checkAlt();
        }
        for (final ResourceEntry entry : (ArrayList<ResourceEntry>) loader.data.entries) {
            if (null != entry.resource) {
                if (entry.resource.isReady(1734167813)) {
                    continue;
                }
                return;
            }
        }
        final Iterator iterator = loader.data.entries.iterator();
        while (iterator.hasNext()) {
            final ResourceEntry entry = (ResourceEntry) iterator.next();
            if (entry.resource == null) {
                continue;
            }
            final byte[] bytes = Resource.readBytes(entry.resource, 447715771);
            if (null == bytes) {
                continue;
            }
            if (bytes.length <= 0) {
                continue;
            }
            loader.state = -1752360298;
            return;
        }
        // With no entries both loops skip, so an empty list ends here with the fallback code.
        loader.clearResource((short)(-603));
        loader.state = -85933449;
    }

   
    public String getKeyName() {
        return this.data.label;
    }

   
   public static ArrayList getAltItems(ResourceLoader loader, int guard) {
        if (loader == null) {
            return loader.getAltListOne(guard);
        }
        try {
            return loader.data.altItems;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, new StringBuilder().append("is.ag(").append(')').toString());
        }
    }

   
    public String getLabel() {
        return this.data.label;
    }

   
    /**
     * Returns the same array reference as getFloats, not a copy.
     */
    public float[] getFloatsCopy() {
        return this.data.floats;
    }
    
   
    public float[] getFloatsAlt() {
        return this.data.floats;
    }
    
   
    /**
     * Like startLoad but wraps runtime errors from create or start.
     */
    public void startRequest(final String key, String url, final String content, int guard) {
        try {
            this.connection = StringEncoder.create(-660598148);
            this.key = key;
            this.connection.start(this.key, url, content, (byte) (-22));
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, new StringBuilder().append("is.an(").append(')').toString());
        }
    }
    
   
    public ArrayList getItemsAlt() {
        return this.data.entries;
    }
    
   
    public int getStateCodeAlt() {
        return this.state * 211326051;
    }
    
   
   
    /**
     * Another copy of the fetch-and-parse sequence, matching loadFromBytes except for tokens and
     * failure codes.
     */
    void loadFromBytesAlt(SyncListener listener) {
        if (null == this.resource) {
            return;
        }
        if (!this.resource.isReady(-541086548)) {
            return;
        }
        final byte[] bytes = Resource.readBytes(this.resource, 2099598285);
        if (bytes == null) {
            this.clearResource((short)(-5704));
            this.state = 790246700;
            return;
        }
        try {
            final JsonContent content = new JsonContent(bytes);
            final JSONObject json = content.getJsonForByte((byte)(-111));
            if (json == null) {
                return;
            }
            try {
                this.version = json.getInt("version") * 1574746731;
            }
            catch (Exception ex) {
                this.clearResource((short)(-18007));
                this.state = -962113598;
                return;
            }
            if (195764803 * this.version < 2) {
                if (!this.data.parse(json, this.version * 195764803, listener, (byte) (-1))) {
                    this.state = -962113598;
                }
            }
            else if (this.version * 195764803 == 2) {           
                final SkeletonArchiveHolder holder = ArchiveFactory.newHolder((byte)8);
                holder.load(json, 195764803 * this.version, listener, -467091703);
                this.data = holder.build(this.basePath, (byte)(-13));
                if (null != this.data) {
                    this.checkItems(1952429106);
                    this.state = -876180149;
                }
                else {
                    this.state = -1838293747;
                }
            }
        }
        catch (UnsupportedEncodingException ex) {
            this.clearResource((short)192);
            this.state = -962113598;
            return;
        }
        if (this.data != null) {
            this.state = (this.data.entries.isEmpty() ? 2 : 1) * -876180149;
        }
        this.resource = null;
    }
    
   
    static final void renderQuad(final int pitchCosine, final int pitchSine, final int yawCosine, final int yawSine, final byte guard) {
        try {
            // Nothing is drawn while FlagTable.hidden is set, whatever guard is.
            if (FlagTable.hidden) {
                if (guard != 3) {
                    return;
                }
                return;
            }
            // Near depth is fixed at 50; the far depth comes from the view settings.
            int nearDistance = 50;
            final int farDistance = ViewSettings.getDrawDistance();
            // Projects the camera offset from the palette origin to a depth as offset × depth ÷
            // scale. Example: offset 100, scale 512, depth 50 gives 5000 ÷ 512 = 9 after integer
            // division. A zero scale throws ArithmeticException, which is wrapped.
            final int fXMin = (FlagTable.cameraX * 317529445 - ColorPalette.getOriginX()) * nearDistance / ColorPalette.getScale();
            final int fYMin = (FlagTable.cameraY * 1184550409 - ColorPalette.getOriginY()) * nearDistance / ColorPalette.getScale();
            final int fXMax = (FlagTable.cameraX * 317529445 - ColorPalette.getOriginX()) * farDistance / ColorPalette.getScale();
            final int fYMax = (FlagTable.cameraY * 1184550409 - ColorPalette.getOriginY()) * farDistance / ColorPalette.getScale();
            // Pitch step: each (y, depth) pair goes through rotateY for the new y and rotateDepth
            // for the new depth.
            final int mXMin = Rotations.rotateY(fYMin, nearDistance, pitchSine, pitchCosine, -1879055796);
            final int mXMax = KeyComparator.rotateDepth(fYMin, nearDistance, pitchSine, pitchCosine, -1404145908);
            final int mYMax = Rotations.rotateY(fYMax, farDistance, pitchSine, pitchCosine, -1482495259);
            final int yMax = KeyComparator.rotateDepth(fYMax, farDistance, pitchSine, pitchCosine, -410276945);
            // Yaw step: each (x, pitched depth) pair gives x through rotateX and z through
            // rotateZ, and the line runs from the near point to the far point.
            LineRenderer.drawLine(SkeletonArchiveHolder.rotateX(fXMin, mXMax, yawSine, yawCosine, (byte)1), mXMin, Transforms.rotateZ(fXMin, mXMax, yawSine, yawCosine, (byte)100), SkeletonArchiveHolder.rotateX(fXMax, yMax, yawSine, yawCosine, (byte)1), mYMax, Transforms.rotateZ(fXMax, yMax, yawSine, yawCosine, (byte)100), (byte) (-22));
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, new StringBuilder().append("is.ar(").append(')').toString());
        }
    }
    
   
    /**
     * Works with v flipped as 1-v. Negative components are clamped to 0. Points outside the unit
     * square go to UvMath.normalize when the quadratic test passes, and v is flipped back before
     * return. guard must be below 1. Otherwise the method returns early with v still flipped.
     */
    static void clampUv(final float[] uv, final byte guard) {
        try {
            // Every normal exit flips v back, so the caller sees the original orientation.
            uv[1] = 1.0f - uv[1];
            if (uv[0] < 0.0f) {
                if (guard >= 1) {
                    return;
                }
                uv[0] = 0.0f;
            }
            if (uv[1] < 0.0f) {
                if (guard >= 1) {
                    return;
                }
                uv[1] = 0.0f;
            }
            // With u ≤ 1, only v > 1 goes on to the quadratic test; a point with both components
            // in [0,1] is restored and returned. Example: (0.3, 0.7) flips to (0.3, 0.3) and
            // returns as (0.3, 0.7).
            if (!(uv[0] > 1.0f)) {
                if (guard >= 1) {
                    return;
                }
                if (!(uv[1] > 1.0f)) {
                    uv[1] = 1.0f - uv[1];
                    return;
                }
                if (guard >= 1) {
                    throw new IllegalStateException();
                }
            }
            // Here u > 1 or v > 1, with both already clamped to at least 0.
            final float u = uv[0];
            final float v = uv[1];
            // Expands to u² + v² + uv - 2u - 2v + 1. Example: u=1.5, v=0.5 gives (-1.5)(0.5) +
            // 0*1.5 + 1 = 0.25.
            final float fps = (v - 2.0f) * v + (v + (u - 2.0f)) * u + 1.0f;
            // Example: u=1.2, v=0 gives 0 + (-0.8)(1.2) + 1 = 0.04, so normalize runs unless
            // Tolerance.epsilon is -0.04 or lower.
            if (Tolerance.epsilon + fps > 0.0f) {
                if (guard >= 1) {
                    throw new IllegalStateException();
                }
                UvMath.normalize(uv, (byte)(-22));
            }
            uv[1] = 1.0f - uv[1];
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, new StringBuilder().append("is.al(").append(')').toString());
        }
    }

    
    /**
     * Returns 0 for state 0 or 1 and -1 for any other value. guard must be -609126342 whenever
     * state is non-zero.
     */
    public static int compareStates(final int state, final int guard) {
        try {
            // Example: state 0 returns 0 without reading guard; state 1 and state 5 with the right
            // guard return 0 and -1.
            if (state != 0) {
                if (guard != -609126342) {
                    throw new IllegalStateException();
                }
                if (state != 1) {
                    return -1;
                }
                if (guard != -609126342) {
                    throw new IllegalStateException();
                }
            }
            return 0;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, new StringBuilder().append("is.ap(").append(')').toString());
        }
    }

    
    /**
     * Returns data.altItems; only the ExceptionWrapper tag differs from getAltListOf.
     */
    public ArrayList getAltListOne(int guard) {
        try {
            return this.data.altItems;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, new StringBuilder().append("is.ag(").append(')').toString());
        }
    }
    
    public ArrayList getAltListOf(int guard) {
        try {
            return this.data.altItems;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, new StringBuilder().append("is.au(").append(')').toString());
        }
    }
    
    /**
     * The readiness pass walks data.items, the byte pass walks data.altItems, and both result
     * codes go into version, not state.
     */
    void checkAlt() {
        for (final ResourceEntry entry : (ArrayList<ResourceEntry>) this.data.items) {
            if (null != entry.resource) {
                if (entry.resource.isReady(1734167813)) {
                    continue;
                }
                return;
            }
        }
        // Example: if every items resource is ready and no altItems entry has non-empty bytes, the
        // loader's fetch is cleared and the second code is stored.
        for (final ResourceEntry entry : (ArrayList<ResourceEntry>) this.data.altItems) {
            if (entry.resource == null) {
                continue;
            }
            final byte[] bytes = Resource.readBytes(entry.resource, 447715771);
            if (null == bytes) {
                continue;
            }
            if (bytes.length <= 0) {
                continue;
            }
            this.version = -1752360298;
            return;
        }
        this.clearResource((short)(-603));
        this.version = -85933449;
    }

    
    public static final double ratio = 0.0003834951969714103;
}
