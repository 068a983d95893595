/*
 * Maps a district DTO to the domain District, leaving out its isSelected flag.
 */
package districtapi

import district.DistrictId
import district.District

fun DistrictDto.toDomainModel(): District = District(DistrictId.of(id), name)
