// Stand-in for LitePal's query builder (org.litepal.FluentQuery): rows matching LitePal.where(...).
package org.litepal;

import org.litepal.crud.LitePalSupport;

import java.util.List;

public class FluentQuery {
    private final String[] conditions;

    FluentQuery(String[] conditions) {
        this.conditions = conditions;
    }

    public <T> List<T> find(Class<T> modelClass) {
        // Rows always come back sorted by id ascending here, whereas LitePal applies no ordering
        // unless order() is called.
        return LitePalSupport.load(modelClass, LitePal.clause(conditions), LitePal.args(conditions), "id ASC", null);
    }
}
