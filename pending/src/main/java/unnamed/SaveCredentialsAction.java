package unnamed;

public final class SaveCredentialsAction implements e01 {
    public final byte kind;
    public final t01 save;
    public final EditableState username;
    public final EditableState password;

    public SaveCredentialsAction(t01 save, EditableState username, EditableState password, byte kind) {
        this.kind = kind;
        this.save = save;
        this.username = username;
        this.password = password;
    }

    @Override
    public final Object a() {
        jt3 unit = jt3.a;
        byte kind = this.kind;
        ReadableState password = this.password;
        ReadableState username = this.username;
        t01 save = this.save;
        // Every kind makes the same call. Username and password are read at invocation time, not
        // at construction.
        switch (kind) {
            case 0:
                save.g((String) username.getValue(), (String) password.getValue());
                return unit;
            case 1:
                save.g((String) username.getValue(), (String) password.getValue());
                return unit;
            default:
                save.g((String) username.getValue(), (String) password.getValue());
                return unit;
        }
    }
}
