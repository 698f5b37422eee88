// The serializers the experiment companions name: an experiment assignment is the entitlement's experiment (key, variant,
// tier: EntitlementExperiment), an experiment entry the app config's experiment weights (ExperimentWeights).
package app.data

import kotlinx.serialization.KSerializer

object ExperimentAssignmentSerializer : KSerializer<EntitlementExperiment> by EntitlementExperimentSerializer

object ExperimentEntrySerializer : KSerializer<ExperimentWeights> by ExperimentsSerializer
