package app.auth2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ProfilesSavedLambda extends Lambda implements Function1<Long, Unit> {
    final ProfileLoadLambda owner;

    ProfilesSavedLambda(ProfileLoadLambda owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Object invoke(Object rowId) {
        onProfilesSaved((Long) rowId);
        return Unit.INSTANCE;
    }

    /**
     * rowId is ignored. Finishing the cache write only triggers the owner's onDone.
     */
    public final void onProfilesSaved( Long rowId) {
        this.owner.onDone.invoke();
    }
}
