package requisites;

import com.zenberel.delivery.model.user.requisites.structure.Requisite;

import java.util.List;

/**
 * The requisites that a courier of the current country has: their keys are read from the server's
 * courier data and matched against the server's error codes.
 */
public interface CourierEntityDependency {
  List<Requisite> getRequisites();
}
