package reflect.meta;

import kotlin.Function;

/**
 * Redeclares isSuspend from KCallable and keeps the same signature.
 */
public interface KFunction extends KCallable, Function {
   boolean isInfix();

   boolean isInline();

   boolean isOperator();

   boolean isExternal();

   @Override
   boolean isSuspend();
}
