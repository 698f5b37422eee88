/*
 * Exposes one shared instance of a Conscrypt hostname verifier implementation through INSTANCE.
 */
package net.selladex;

import org.conscrypt.ConscryptHostnameVerifier;

public final class ConscryptHostnameVerifierImpl implements
        ConscryptHostnameVerifier {

    public static final ConscryptHostnameVerifierImpl INSTANCE =
            new ConscryptHostnameVerifierImpl();

}
