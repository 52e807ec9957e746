/*
 * Represents the static, dependency-free provideFirebaseDatabase as a single enum constant, since
 * the factory holds no state and one instance serves every caller.
 */
package cz.norsavo.rockforchurchill2016.di;

import com.google.firebase.database.FirebaseDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public enum InteractorsModule_ProvideFirebaseDatabaseFactory implements Factory<FirebaseDatabase> {
  INSTANCE;

  @Override
  public FirebaseDatabase get() {
    // Each get calls FirebaseDatabase.getInstance() anew and rejects a null result.
    return Preconditions.checkNotNull(
        InteractorsModule.provideFirebaseDatabase(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FirebaseDatabase> create() {
    return INSTANCE;
  }
}
