/*
 * Declares access to stored user locations: read all, insert one, delete several.
 */
package ru.mibetec.model.courieractivity.local;

import java.util.List;

import io.reactivex.Single;

public interface UserLocationDao {
  Single<List<UserLocation>> getAll();

  void insert(UserLocation userLocation);

  void delete(List<UserLocation> userLocations);
}
