/*
 * Holds one form input's definition: its key and label, its input type and display flags, its
 * placeholder, default and description, its options, and the conditions that decide whether it
 * applies. matches tests those conditions against a map of values keyed by field key. equals,
 * hashCode and toString cover the eleven constructor fields and leave out the mutable pendingId,
 * so two fields differing only in pendingId are equal.
 */
package unnamed;

import java.util.List;
import java.util.Map;

public final class FormField {
    public final String key;
    public final String title;
    public final boolean required;
    public final boolean hidden;
    public final String type;
    public final String placeholder;
    public final String defaultValue;
    public final String description;
    public final List options;
    public final boolean custom;
    public final List conditions;
    /** The id of the pending form this field was asked in, when it is one (DispatchTask kind 25 drops it). */
    public String pendingId;

    public FormField(String key, String title, boolean required, boolean hidden, String type, String placeholder, String defaultValue, String description, List options, boolean custom, List conditions) {
        super();
        this.key = key;
        this.title = title;
        this.required = required;
        this.hidden = hidden;
        this.type = type;
        this.placeholder = placeholder;
        this.defaultValue = defaultValue;
        this.description = description;
        this.options = options;
        this.custom = custom;
        this.conditions = conditions;
    }

    // True when every condition holds for the given field values; missing values count as "".
    public final boolean matches(Map values) {
        values.getClass();
        List conditionList = this.conditions;
        if(!conditionList.isEmpty()) {
            for(FieldCondition condition : (List<FieldCondition>) conditionList) {
                String actual = (String) values.get(condition.key);
                if(actual == null) {
                    actual = "";
                }

                boolean notEqual = condition.operator.equals("neq");
                String expected = condition.value;
                if(notEqual ? actual.equals(expected) : !actual.equals(expected)) {
                    return false;
                }
            }
        }

        return true;
    }

    @Override
    public final boolean equals(Object other) {
        if(this == other) {
            return true;
        }

        if(!(other instanceof FormField)) {
            return false;
        }

        FormField field = (FormField)other;
        // title, placeholder, defaultValue and description are compared null-safely. key, type,
        // options and conditions are dereferenced directly, so they must be non-null for equals to
        // work.
        return this.key.equals(field.key) && Nullness.areEqual(this.title, field.title) && this.required == field.required && this.hidden == field.hidden && this.type.equals(field.type) && Nullness.areEqual(this.placeholder, field.placeholder) && Nullness.areEqual(this.defaultValue, field.defaultValue) && Nullness.areEqual(this.description, field.description) && this.options.equals(field.options) && this.custom == field.custom && this.conditions.equals(field.conditions);
    }

    @Override
    public final int hashCode() {
        // Fields are folded in the same order as equals, with a multiplier of 31 at each step.
        // Null strings contribute 0, which keeps equal objects at equal hashes.
        int hash = this.key.hashCode() * 31;
        String titleValue = this.title;
        hash = Outlined.mixString(Outlined.mixBoolean(Outlined.mixBoolean((hash + (titleValue == null ? 0 : titleValue.hashCode())) * 31, 31, this.required), 31, this.hidden), this.type, 31);
        String text = this.placeholder;
        hash = (hash + (text == null ? 0 : text.hashCode())) * 31;
        text = this.defaultValue;
        hash = (hash + (text == null ? 0 : text.hashCode())) * 31;
        text = this.description;
        hash = (hash + (text == null ? 0 : text.hashCode())) * 31;
        return Outlined.mixBoolean(Outlined.mixList(this.options, hash, 31), 31, this.custom) + this.conditions.hashCode();
    }

    @Override
    public final String toString() {
        // The defaultValue field is printed under the label "default".
        StringBuilder builder = TextBuilders.builderOf("FormField(key=", this.key, ", title=", this.title, ", required=");
        builder.append(this.required);
        builder.append(", hidden=");
        builder.append(this.hidden);
        builder.append(", type=");
        TextBuilders.appendPair(builder, this.type, ", placeholder=", this.placeholder, ", default=");
        TextBuilders.appendPair(builder, this.defaultValue, ", description=", this.description, ", options=");
        builder.append(this.options);
        builder.append(", custom=");
        builder.append(this.custom);
        builder.append(", conditions=");
        builder.append(this.conditions);
        builder.append(")");
        return builder.toString();
    }
}
