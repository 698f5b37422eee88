/*
 * Adds the infix, inline, operator and external flags to KCallable.
 */
package reflect.meta;

public interface KFunction extends KCallable, db.Function {
   boolean isInfix();

   boolean isInline();

   boolean isOperator();

   boolean isExternal();

   @Override
   boolean isSuspend();
}
