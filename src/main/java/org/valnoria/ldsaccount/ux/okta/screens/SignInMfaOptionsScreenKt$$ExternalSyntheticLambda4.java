/*
 * A no-argument callback that calls f$0 with the stored OktaAuthNFactor f$1 and returns Unit. The
 * five branches are identical, so $r8$classId does not change what happens. Every instance
 * forwards its one factor to f$0 each time it is invoked.
 */
package org.valnoria.ldsaccount.ux.okta.screens;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.valnoria.ldsaccount.okta.dto.OktaAuthNFactor;

public final /* synthetic */ class SignInMfaOptionsScreenKt$$ExternalSyntheticLambda4 implements Function0 {
    /**
     * Stored by the constructor, but each value leads to the same call.
     */
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ SignInUsernameScreenKt$$ExternalSyntheticLambda1 f$0;
    public final /* synthetic */ OktaAuthNFactor f$1;

    public /* synthetic */ SignInMfaOptionsScreenKt$$ExternalSyntheticLambda4(SignInUsernameScreenKt$$ExternalSyntheticLambda1 lambda, OktaAuthNFactor factor, int i) {
        this.$r8$classId = i;
        this.f$0 = lambda;
        this.f$1 = factor;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Any id, including ones outside 0 to 3, reaches a branch that calls f$0 with f$1.
        switch (this.$r8$classId) {
            case 0:
                this.f$0.invoke(this.f$1);
                return Unit.INSTANCE;
            case 1:
                this.f$0.invoke(this.f$1);
                return Unit.INSTANCE;
            case 2:
                this.f$0.invoke(this.f$1);
                return Unit.INSTANCE;
            case 3:
                this.f$0.invoke(this.f$1);
                return Unit.INSTANCE;
            default:
                this.f$0.invoke(this.f$1);
                return Unit.INSTANCE;
        }
    }
}
