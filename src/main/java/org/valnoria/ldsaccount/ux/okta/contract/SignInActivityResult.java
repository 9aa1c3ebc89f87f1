/*
 * An immutable result that records whether a sign-in activity succeeded. Equality, hash code and
 * the string form depend only on the successful flag, so any two results with the same flag are
 * interchangeable.
 */
package org.valnoria.ldsaccount.ux.okta.contract;

public final class SignInActivityResult {
    public final boolean successful;

    public SignInActivityResult(boolean successful) {
        this.successful = successful;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SignInActivityResult)) {
            return false;
        }
        // Compares only the flag, because it is the single field.
        return this.successful == ((SignInActivityResult) obj).successful;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.successful);
    }

    @Override
    public final String toString() {
        return "SignInActivityResult(successful=" + this.successful + ")";
    }
}
