package app.encounters;

/**
 * Runs on a refresh result and asks for the last location again; the result itself is ignored.
 */
public final class RefreshCallback implements f.f.b.b.p.h_2 {
    public final EncountersFragment fragment;
    @Override
    public final void b(Object obj) {
        EncountersFragment encountersFragment = this.fragment;
        f.f.b.b.j.g_2 result = (f.f.b.b.j.g_2) obj;
        encountersFragment.fetchLastLocation();
    }

    public RefreshCallback(EncountersFragment encountersFragment) {
        this.fragment = encountersFragment;
    }
}
