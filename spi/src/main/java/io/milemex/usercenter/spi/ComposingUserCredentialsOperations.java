/*
 * Abstract base for credential checks built from several UserCredentialsOperations. Subclasses
 * must supply verify and can read the held list, while strengthen returns its input unchanged.
 */
package io.milemex.usercenter.spi;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;

import io.milemex.usercenter.domain.UserCredentials;

import java.util.List;

public abstract class ComposingUserCredentialsOperations implements UserCredentialsOperations {

    /**
     * Starts as an empty list and stays so until the setter installs a list.
     */
    protected List<UserCredentialsOperations> userCredentialsOpss = Lists.newArrayList();

    @Override
    public abstract boolean verify(UserCredentials strengthened, UserCredentials raw);

    @Override
    public UserCredentials strengthen(UserCredentials raw) {
        return raw;
    }

    public void setUserCredentialsOpss(List<UserCredentialsOperations> userCredentialsOpss) {
        if (userCredentialsOpss == null) {
            return;
        }
        // A null argument keeps the current list; otherwise an immutable copy is stored, so later
        // edits to the caller's list are not seen and null elements make the copy throw.
        this.userCredentialsOpss = ImmutableList.copyOf(userCredentialsOpss);
    }

}
