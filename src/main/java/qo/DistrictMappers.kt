package qo

import district.DistrictId
import po.District

fun DistrictDto.toDomainModel(): District = District(DistrictId.of(id), name)
