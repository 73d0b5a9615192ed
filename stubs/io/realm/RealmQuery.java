// In-memory stand-in for Realm's class io.realm.RealmQuery: conditions on the model's fields, all of which must hold.
// A field is read by its name, its JSON name, or its getter.
package io.realm;

import com.google.gson.annotations.SerializedName;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Filters the stored objects of one class by reflection each time rows are read, unlike Realm,
 * which runs the query inside its database.
 */
public final class RealmQuery<E> {
    final Realm realm;
    final Class<E> clazz;
    private final ArrayList<Condition> conditions = new ArrayList<>();
    private boolean negateNext;
    private String sortField;
    private Sort sortOrder;

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    public RealmQuery<E> contains(String field, String value, Case casing) {
        return add(field, true, value, casing == Case.SENSITIVE, false);
    }

    // Negates the next condition.
    public RealmQuery<E> not() {
        negateNext = true;
        return this;
    }

    public RealmQuery<E> notEqualTo(String field, String value) {
        return add(field, false, value, true, true);
    }

    public RealmQuery<E> equalTo(String field, String value) {
        return add(field, false, value, true, false);
    }

    // in(field, values): the field holds one of the values
    public RealmQuery<E> in(String field, String[] values) {
        conditions.add(new Condition(field, false, null, true, negateNext, java.util.Arrays.asList(values)));
        negateNext = false;
        return this;
    }

    public RealmQuery<E> sort(String field, Sort order) {
        sortField = field;
        sortOrder = order;
        return this;
    }

    public RealmResults<E> findAll() {
        realm.checkIfValid();
        return new RealmResults<>(this, false);
    }

    public RealmResults<E> findAllAsync() {
        realm.checkIfValid();
        realm.sharedRealm.capabilities.checkCanDeliverNotification("Async query cannot be created on current thread.");
        return new RealmResults<>(this, true);
    }

    public E findFirst() {
        List<E> rows = rows();
        return rows.isEmpty() ? null : rows.get(0);
    }

    public long count() {
        return rows().size();
    }

    private RealmQuery<E> add(String field, boolean contains, String value, boolean sensitive, boolean negated) {
        conditions.add(new Condition(field, contains, value, sensitive, negated != negateNext, null));
        negateNext = false;
        return this;
    }

    List<E> rows() {
        realm.checkIfValid();
        ArrayList<E> rows = new ArrayList<>();
        synchronized (Realm.TABLES) {
            for (Object object : Realm.table(clazz)) {
                if (matches(object)) {
                    rows.add((E) object);
                }
            }
        }
        if (sortField != null) {
            rows.sort((a, b) -> {
                // Sort keys are compared as text ignoring case, so numbers sort by their digits,
                // "10" before "9", unlike Realm, which sorts numeric fields by value; a null field
                // sorts as the text "null".
                String x = String.valueOf(read(a, sortField)), y = String.valueOf(read(b, sortField));
                return sortOrder == Sort.ASCENDING ? x.compareToIgnoreCase(y) : y.compareToIgnoreCase(x);
            });
        }
        return rows;
    }

    private boolean matches(Object object) {
        for (Condition condition : conditions) {
            Object value = read(object, condition.field);
            String text = value == null ? null : String.valueOf(value);
            boolean hit;
            if (condition.values != null) {
                hit = condition.values.contains(text);
            } else if (condition.contains) {
                hit = text != null && (condition.sensitive ? text.contains(condition.value)
                        : text.toLowerCase(Locale.ROOT).contains(condition.value.toLowerCase(Locale.ROOT)));
            } else {
                hit = text == null ? condition.value == null : text.equals(condition.value);
            }
            if (hit == condition.negated) {
                return false;
            }
        }
        return true;
    }

    private static Object read(Object object, String name) {
        String key = name.replace("_", "");
        try {
            for (Class k = object.getClass(); k != null; k = k.getSuperclass()) {
                for (Field field : k.getDeclaredFields()) {
                    SerializedName json = field.getAnnotation(SerializedName.class);
                    // A field also matches by its @SerializedName value or by its name ignoring
                    // underscores and case, and a getter is tried after that, whereas Realm
                    // accepts only the model's own field names.
                    if (json != null && json.value().equals(name) || field.getName().replace("_", "").equalsIgnoreCase(key)) {
                        field.setAccessible(true);
                        return field.get(object);
                    }
                }
            }
            for (Method method : object.getClass().getMethods()) {
                String getter = method.getName().replace("_", "");
                if (method.getParameterTypes().length == 0 && (getter.equalsIgnoreCase("get" + key) || getter.equalsIgnoreCase("is" + key))) {
                    return method.invoke(object);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        throw new IllegalArgumentException("Invalid query: field '" + name + "' not found in class '" + object.getClass().getSimpleName() + "'");
    }

    private static final class Condition {
        final String field;
        final boolean contains;
        final String value;
        final boolean sensitive;
        final boolean negated;
        final List<String> values;

        Condition(String field, boolean contains, String value, boolean sensitive, boolean negated, List<String> values) {
            this.values = values;
            this.field = field;
            this.contains = contains;
            this.value = value;
            this.sensitive = sensitive;
            this.negated = negated;
        }
    }
}
