/*
 * Identifies a dependency by a type plus an annotation class, so it can serve as a map key.
 * Equality and hashing combine both classes. Keys built through of use Qualifier as the default
 * annotation, and toString leaves that default out.
 */
package app.bootstrap;

public final class TypeKey {
  public final Class<?> type;
  public final Class<?> annotation;

  public static TypeKey of(Class<?> cls) {
    return new TypeKey(Qualifier.class, cls);
  }
  /**
   * The annotation comes first and the type second, which is the reverse of the field order.
   */
  public TypeKey(Class<?> annotation, Class<?> type) {
    this.annotation = annotation;
    this.type = type;
  }

  @Override
  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    // The check requires the exact class, so a subclass instance never counts as equal.
    if (obj != null && TypeKey.class == obj.getClass()) {
      TypeKey typeKey = (TypeKey) obj;
      return this.type.equals(typeKey.type) && this.annotation.equals(typeKey.annotation);
    }
    return false;
  }

  @Override
  public final int hashCode() {
    return this.annotation.hashCode() + (this.type.hashCode() * 31);
  }

  @Override
  public final String toString() {
    Class<?> typeClass = this.type;
    Class<?> annotationClass = this.annotation;
    if (annotationClass == Qualifier.class) {
      return typeClass.getName();
    }
    return "@" + annotationClass.getName() + " " + typeClass.getName();
  }
}
