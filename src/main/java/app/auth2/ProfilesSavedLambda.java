/*
 * Completion callback for the profile-list cache write. It ignores the row id, even a null one,
 * and runs onDone of the ProfileLoadLambda that started the save.
 */
package app.auth2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ProfilesSavedLambda extends Lambda<Unit> implements Function1<Long, Unit> {
    final ProfileLoadLambda owner;

    ProfilesSavedLambda(ProfileLoadLambda owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Unit invoke(Long rowId) {
        onProfilesSaved(rowId);
        return Unit.INSTANCE;
    }

    public final void onProfilesSaved( Long rowId) {
        this.owner.onDone.invoke();
    }
}
