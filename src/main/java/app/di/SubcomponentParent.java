package app.di;

/**
 * Parent of the view-model components: the activity-retained component of the activity whose
 * screens ask for view models.
 */
public interface SubcomponentParent {
}
