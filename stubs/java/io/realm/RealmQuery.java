// Stand-in for Realm Java's io.realm.RealmQuery: conditions and sort order over the kept objects of one class.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

public class RealmQuery<E> {
    final Realm realm;
    final Class<E> clazz;
    private final RealmResults<E> base;
    /** Conditions in disjunctive form: or() starts a new group; the conditions within a group all must hold. */
    private final List<List<Field>> fieldGroups = new ArrayList<>();
    private final List<List<Object>> valueGroups = new ArrayList<>();
    private Field sortField;
    private Sort sortOrder;

    RealmQuery(Realm realm, Class<E> clazz, RealmResults<E> base) {
        this.realm = realm;
        this.clazz = clazz;
        this.base = base;
        or();
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return condition(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return condition(fieldName, value);
    }

    /** Logical or: the conditions after it form an alternative to those before it. */
    public RealmQuery<E> or() {
        fieldGroups.add(new ArrayList<>());
        valueGroups.add(new ArrayList<>());
        return this;
    }

    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        realm.checkIfValid();
        this.sortField = RealmStore.field(clazz, fieldName);
        this.sortOrder = sortOrder;
        return this;
    }

    /** The matching objects as live results: they are looked up again whenever they are read. */
    public RealmResults<E> findAll() {
        realm.checkIfValid();
        return new RealmResults<>(this);
    }

    /** The first matching object, or null. */
    public E findFirst() {
        List<E> rows = evaluate();
        return rows.isEmpty() ? null : rows.get(0);
    }

    private RealmQuery<E> condition(String fieldName, Object value) {
        realm.checkIfValid();
        Field field = RealmStore.field(clazz, fieldName);
        Class<?> type = field.getType();
        // isNumeric also lets an Integer be compared with float, double and other Number-typed
        // fields; Realm's equalTo(String, Integer) takes only integer fields and throws
        // IllegalArgumentException for the others.
        boolean fits = value == null ? !type.isPrimitive()
                : value instanceof String ? type == String.class
                : isNumeric(type);
        if (!fits) {
            throw new IllegalArgumentException("Field '" + fieldName + "' of type " + type.getSimpleName()
                    + " cannot be compared with " + value);
        }
        fieldGroups.get(fieldGroups.size() - 1).add(field);
        valueGroups.get(valueGroups.size() - 1).add(value);
        return this;
    }

    private static boolean isNumeric(Class<?> type) {
        return Number.class.isAssignableFrom(type) || type == int.class || type == long.class
                || type == short.class || type == byte.class || type == float.class || type == double.class;
    }

    private static boolean same(Object stored, Object wanted) {
        if (stored instanceof Number && wanted instanceof Number) {
            Number a = (Number) stored;
            Number b = (Number) wanted;
            if (a instanceof Double || a instanceof Float || b instanceof Double || b instanceof Float) {
                return a.doubleValue() == b.doubleValue();
            }
            return a.longValue() == b.longValue();
        }
        return Objects.equals(stored, wanted);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    List<E> evaluate() {
        realm.checkIfValid();
        List<E> rows = base != null ? base.snapshot() : realm.store.all(clazz);
        List<E> out = new ArrayList<>();
        for (E row : rows) {
            boolean match = false;
            for (int g = 0; !match && g < fieldGroups.size(); g++) {
                List<Field> fields = fieldGroups.get(g);
                if (fields.isEmpty() && fieldGroups.size() > 1) {
                    continue;
                }
                match = true;
                for (int i = 0; match && i < fields.size(); i++) {
                    match = same(RealmStore.read(fields.get(i), row), valueGroups.get(g).get(i));
                }
            }
            if (match && ((RealmObject) row).isManaged()) {
                out.add(row);
            }
        }
        if (sortField != null) {
            Comparator<Object> natural = Comparator.nullsFirst((a, b) -> ((Comparable) a).compareTo(b));
            Comparator<E> byField = (a, b) -> natural.compare(RealmStore.read(sortField, a), RealmStore.read(sortField, b));
            out.sort(sortOrder == Sort.DESCENDING ? byField.reversed() : byField);
        }
        return out;
    }
}
