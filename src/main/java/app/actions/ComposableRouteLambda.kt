/*
 * Acts as a one-argument function whose behaviour is fixed by routeId at construction. Route 0
 * casts its argument to e5.j0_2, changes that object's navigation options and returns Unit. Every
 * other route ignores the argument and returns the result of one call on u.b0_2. Routes whose
 * number leaves remainder 1 when divided by 4 call b(null, 3), and routes from 4 upward that
 * divide evenly by 4 call c(null, 3). The routes in between use d, e, f or g with
 * TransitionOffset(3).
 */
package app.actions

import la.SharedLambdas as TransitionOffset

class ComposableRouteLambda(val routeId: Int) : (Any?) -> Any {
    // kind 0 configures a navigate call; the others are composable route lambdas
    override fun invoke(value: Any?): Any {
        return when (routeId) {
            // Pops back to home, then sets launchSingleTop and restoreState.
            0 -> { 
                // A null argument, or one of any other type, makes this cast throw before any
                // option is set.
                val options = value as e5.j0_2
                options.popUpTo("home")
                options.launchSingleTop = true
                options.restoreState = true
                // invoke must return Any, so this branch returns Unit explicitly once the object
                // has been changed in place.
                Unit
            }
            1 -> { 
                // From here on the value argument is never read, so callers may pass anything.
                u.b0_2.b(null, 3)
            }
            2 -> { 
                u.b0_2.f(TransitionOffset(3))
            }
            3 -> { 
                u.b0_2.d(TransitionOffset(3))
            }
            4 -> { 
                u.b0_2.c(null, 3)
            }
            5 -> { 
                u.b0_2.b(null, 3)
            }
            6 -> { 
                u.b0_2.f(TransitionOffset(3))
            }
            7 -> { 
                u.b0_2.d(TransitionOffset(3))
            }
            8 -> { 
                u.b0_2.c(null, 3)
            }
            9 -> { 
                u.b0_2.b(null, 3)
            }
            10 -> { 
                u.b0_2.f(TransitionOffset(3))
            }
            11 -> { 
                u.b0_2.d(TransitionOffset(3))
            }
            12 -> { 
                u.b0_2.c(null, 3)
            }
            13 -> { 
                u.b0_2.b(null, 3)
            }
            14 -> { 
                u.b0_2.f(TransitionOffset(3))
            }
            15 -> { 
                // Routes 15, 19 and 23 call e instead of d; for example, routeId 15 returns
                // u.b0_2.e(TransitionOffset(3)).
                u.b0_2.e(TransitionOffset(3))
            }
            16 -> { 
                u.b0_2.c(null, 3)
            }
            17 -> { 
                u.b0_2.b(null, 3)
            }
            18 -> { 
                // Routes 18, 22 and 26 call g instead of f.
                u.b0_2.g(TransitionOffset(3))
            }
            19 -> { 
                u.b0_2.e(TransitionOffset(3))
            }
            20 -> { 
                u.b0_2.c(null, 3)
            }
            21 -> { 
                u.b0_2.b(null, 3)
            }
            22 -> { 
                u.b0_2.g(TransitionOffset(3))
            }
            23 -> { 
                u.b0_2.e(TransitionOffset(3))
            }
            24 -> { 
                u.b0_2.c(null, 3)
            }
            25 -> { 
                u.b0_2.b(null, 3)
            }
            26 -> { 
                u.b0_2.g(TransitionOffset(3))
            }
            27 -> { 
                u.b0_2.d(TransitionOffset(3))
            }
            28 -> { 
                u.b0_2.c(null, 3)
            }
            else -> { 
                // Negative routeIds and any above 28 end here, so they act like route 1.
                u.b0_2.b(null, 3)
            }
        }
    }
}
