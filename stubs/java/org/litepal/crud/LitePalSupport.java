/*
 * Replacement for LitePal's LitePalSupport (org.litepal, not served here): a model saved into
 * Android's SQLite by LitePal.save. Written from this app's callers only.
 */
package org.litepal.crud;

import org.litepal.LitePal;

public class LitePalSupport {
    /** Row id, 0 until the first save. */
    protected long baseObjId;

    public long getBaseObjId() {
        return baseObjId;
    }

    public boolean save() {
        baseObjId = LitePal.insert(this);
        return baseObjId > 0;
    }
}
